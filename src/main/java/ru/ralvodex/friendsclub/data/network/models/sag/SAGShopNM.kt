/*
 * Immutable shop model where the text fields may be null, id and coordinates are required, and
 * enabled defaults to true.
 */
package ru.ralvodex.friendsclub.data.network.models.sag

data class SAGShopNM(
    val id: Int,
    val name: String?,
    val city: String?,
    val address: String?,
    val openingTime: String?,
    val closingTime: String?,
    val lat: Double,
    val lon: Double,
    val enabled: Boolean = true
)
