/*
 * Holds one news entry; every field except id and date is nullable.
 */
package ru.ralvodex.friendsclub.data.network.models.yanta

data class NewsItem(
    val id: Int,
    val date: Long,
    val title: String?,
    val url: String?,
    val src_img: String?,
    val source_name: String?
)
