/*
 * Holds a banner with a Long id and nullable fields, plus its own nested three-value UrlType.
 */
package ru.ralvodex.friendsclub.domain.entities.banners

data class WestpowerBanner(
    val id: Long,
    val name: String?,
    val imageUrl: String?,
    val urlType: UrlType,
    val url: String?,
    val code: String?
) {
    /**
     * This enum is separate from the middleware UrlType that BannerModel uses.
     */
    enum class UrlType {
        Internal, External, Referral
    }
}
