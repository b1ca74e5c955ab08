package ru.ralvodex.friendsclub.ui.document.mvi.document

/**
 * urlKey is non-null here, while State.url may be null.
 */
data class Params(
    val urlKey: String,
    val agreeButtonVisible: Boolean
)
