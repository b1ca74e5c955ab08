/*
 * Immutable latitude and longitude pair of doubles, compared by value as a data class.
 */
package ru.ralvodex.friendsclub.domain.entities.location

data class GeoPoint(val lat: Double, val lng: Double)
