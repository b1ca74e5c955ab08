package ru.ralvodex.friendsclub.ui.core.banner

/**
 * Immutable data for one BannerView: HTML header and text, an optional colour and image URL, a
 * close-button flag, and callbacks. The click callback receives the id.
 */
data class BannerViewModel(
    val id: Int,
    val header: String,
    val text: String,
    val textColor: String?,
    val imageUrl: String?,
    val showCloseButton: Boolean = false,
    val onClickListener: (Int) -> Unit,
    val onCloseListener: (() -> Unit)? = null,
)
