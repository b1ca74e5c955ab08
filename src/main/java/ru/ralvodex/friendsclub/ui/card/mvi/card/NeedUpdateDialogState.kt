package ru.ralvodex.friendsclub.ui.card.mvi.card

/**
 * Title and both descriptions are always set; button titles and link may be null.
 */
data class NeedUpdateDialogState(
    val title: String,
    val actualDescription: String,
    val currentDescription: String,
    val buttonTitleActive: String?,
    val buttonTitleSecond: String?,
    val link: String?,
    val isDismissible: Boolean
)
