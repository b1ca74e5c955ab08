/*
 * Moshi model carrying a single non-null coupon code string.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

data class CouponNM(
    @Json(name = "code")
    val code: String
)
