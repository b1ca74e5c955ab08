/*
 * Holds one shop's display data. Only id, name and partner are required, and every other field may
 * be null.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.entities

import ru.ralvodex.friendsclub.domain.entities.shops.Shop

data class ShopUM(
        val id: String,
        val name: String,
        val partner: Shop.Partner,
        val description: String?,
        val address: String?,
        val phone: String?,
        val distance: Float?,
        val latitude: Double?,
        val longitude: Double?,
        val openingTime: String?,
        val closingTime: String?,
        val cityName: String?,
        val iconUrl: String?
)
