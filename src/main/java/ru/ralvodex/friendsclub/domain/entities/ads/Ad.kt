/*
 * Holds one ad's id with an optional title, description and image URL; as a plain class, it
 * compares by reference.
 */
package ru.ralvodex.friendsclub.domain.entities.ads

class Ad(
    val id: Long,
    val title: String?,
    val description: String?,
    val imageUrl: String?
)
