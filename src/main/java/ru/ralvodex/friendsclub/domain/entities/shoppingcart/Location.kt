package ru.ralvodex.friendsclub.domain.entities.shoppingcart

/**
 * A point on the map, in degrees.
 */
data class Location(
    val latitude: Double,
    val longitude: Double
)
