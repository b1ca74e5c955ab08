/*
 * Converts a domain Shop into the screen model, computing its distance from the current location,
 * which stays null when the location or the shop's coordinates are unknown.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi

import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM

fun Shop.toShopUM(currentLocation: GeoPoint?): ShopUM =
    ShopUM(id, name, partner, description, address, phone,
        distanceMeters(currentLocation, latitude, longitude), latitude, longitude, openingTime,
        closingTime, cityName, iconUrl)
