/*
 * Holds one news item; date is a Long and every text field is nullable.
 */
package ru.ralvodex.friendsclub.domain.entities.yanta

class YantaNewsItem(
    val id: Int,
    val date: Long,
    val title: String?,
    val url: String?,
    val srcImage: String?,
    val srcName: String?
)
