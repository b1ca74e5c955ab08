/*
 * Holds a list of shops, each with partner, contact, map coordinates, opening and closing time
 * codes, city and icon fields.
 */
package ru.ralvodex.friendsclub.data.network.models.shops

/**
 * The list and every shop field are nullable, so callers must handle null for any of them.
 */
data class AllShopsResponseNM(val value: List<ShopNM>?) {
    data class ShopNM(
        val Id: String?,
        val IsActive: Boolean?,
        val FullName: String?,
        val PartnerName: String?,
        val PartnerId: String?,
        val Description: String?,
        val Address: String?,
        val Phone: String?,
        val Latitude: Double?,
        val Longitude: Double?,
        val OpeningTimeCode: String?,
        val ClosingTimeCode: String?,
        val CityName: String?,
        val IconUrl: String?
    )
}
