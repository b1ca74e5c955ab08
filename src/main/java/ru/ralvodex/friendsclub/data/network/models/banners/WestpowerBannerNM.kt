/*
 * Banner model whose id and url_type are non-nullable, unlike its other fields. url_type is
 * limited to the three constants of the nested enum.
 */
package ru.ralvodex.friendsclub.data.network.models.banners

data class WestpowerBannerNM(
    val id: Long,
    val name: String?,
    val image_url: String?,
    val url_type: UrlType,
    val url: String?,
    val code: String?
) {
    enum class UrlType {
        internal, external, referral
    }
}
