package ru.ralvodex.friendsclub.ui.card.mvi.card

/**
 * storiesPreview is star-projected, so its elements can only be read as Any?.
 */
data class StoriesPreviewUi(
    val isLoading: Boolean,
    val storiesPreview: List<*>
)
