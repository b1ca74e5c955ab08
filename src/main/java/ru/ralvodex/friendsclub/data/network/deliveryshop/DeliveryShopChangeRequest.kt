/*
 * Moshi request body that sends the chosen delivery shop's id under the JSON key value.
 */
package ru.ralvodex.friendsclub.data.network.deliveryshop

import com.squareup.moshi.Json

data class DeliveryShopChangeRequest (
    @Json(name = "value")
    val id: String
)
