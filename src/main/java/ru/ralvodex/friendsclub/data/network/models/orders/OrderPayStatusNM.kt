/*
 * Payment status read through Moshi: a type string and payment_amount as a Double.
 */
package ru.ralvodex.friendsclub.data.network.models.orders

import com.squareup.moshi.Json

data class OrderPayStatusNM(
    @Json(name = "type") val type: String,
    @Json(name = "payment_amount") val amount: Double
)
