/*
 * Carries a coupon's image and text, both non-null strings, from a network response.
 */
package ru.ralvodex.friendsclub.data.network.models.tickets

data class MiddlewareCouponInfoResponseNM(
    val image: String,
    val text: String
)
