/*
 * Carries one reply record. Only id is non-null, so readers must handle every other field being
 * absent.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

data class GameResponseNM(
    val id: String,
    val allowed: Boolean?,
    val url: String?,
    val landscapeUrl: String?,
    val closeUrl: String?,
    val name: String?,
    val mode: String?,
    val previewImageUrl: String?,
    val action_type: String?
)
