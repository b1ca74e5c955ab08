/*
 * Holds one banner's display data; text, colour, image and url may be null, urlType defaults to
 * the middleware UrlType NONE, and displayNext picks a BannerChangeStrategy.
 */
package ru.ralvodex.friendsclub.domain.entities.banners

import ru.ralvodex.friendsclub.domain.entities.middleware.UrlType

data class BannerModel(
    val id: Int,
    val name: String,
    val text: String?,
    val textColor: String?,
    val image: String?,
    val displayNext: BannerChangeStrategy,
    val priority: Int,
    val urlType: UrlType = UrlType.NONE,
    val url: String?,
    val isClosable: Boolean
)
