/*
 * Wraps a list of WestpowerBannerNM items; the list is nullable, so callers must handle its
 * absence.
 */
package ru.ralvodex.friendsclub.data.network.models.banners

data class WestpowerBannerResponseNM (
    val items: List<WestpowerBannerNM>?
)
