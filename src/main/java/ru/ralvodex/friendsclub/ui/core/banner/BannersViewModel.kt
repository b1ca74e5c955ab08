/*
 * Holds the banner list that BannersView receives through setModel.
 */
package ru.ralvodex.friendsclub.ui.core.banner

data class BannersViewModel(
    val banners: ArrayList<BannerViewModel>
)
