/*
 * Wraps a list of banners. The list itself may be null rather than empty.
 */
package ru.ralvodex.friendsclub.data.network.models.banners

data class BannersResponseNM(
   val banners: List<BannerNM>?
)
