/*
 * Carries one level's id, name, accumulation as text, and an optional logo and description.
 */
package ru.ralvodex.friendsclub.domain.entities.profile

data class ProfileLevel(
    val levelId: String,
    val levelName: String,
    val levelAccumulation: String,
    val logoUrl: String?,
    val description: String?
)
