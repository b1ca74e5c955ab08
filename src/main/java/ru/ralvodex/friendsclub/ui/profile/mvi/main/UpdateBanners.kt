/*
 * Action carrying a full banner list, which may be empty.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

import ru.ralvodex.friendsclub.domain.entities.banners.BannerModel

data class UpdateBanners(val banners: List<BannerModel>) : ScreenAction()
