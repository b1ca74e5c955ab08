package ru.ralvodex.friendsclub.ui.profile.mvi.main

/**
 * A data class, so equality compares the banner lists element by element.
 */
data class UpdateBanners(val banners: List<Banner>) : ScreenAction()
