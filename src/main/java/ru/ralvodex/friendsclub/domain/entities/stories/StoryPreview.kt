/*
 * Immutable value for one story preview, where text, color and background URL may each be absent.
 */
package ru.ralvodex.friendsclub.domain.entities.stories

data class StoryPreview(
    val id: Int,
    val type: String,
    val isRequired: Boolean,
    val isShown: Boolean,
    val text: String?,
    val color: String?,
    val backgroundUrl: String?
)
