package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion

import ru.ralvodex.friendsclub.domain.entities.banners.WestpowerBanner

/**
 * Banner data for display. The title, image, url and code may be absent.
 */
class BannerUi(
    val id: Long,
    val title: String?,
    val imageUrl: String?,
    val urlType: WestpowerBanner.UrlType,
    val url: String?,
    val code: String?
)
