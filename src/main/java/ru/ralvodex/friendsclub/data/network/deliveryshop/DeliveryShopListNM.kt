/*
 * Moshi model of a response whose items array holds delivery shops.
 */
package ru.ralvodex.friendsclub.data.network.deliveryshop

import com.squareup.moshi.Json

data class DeliveryShopListNM(
    @Json(name = "items")
    val items: List<DeliveryShopNM>
)
