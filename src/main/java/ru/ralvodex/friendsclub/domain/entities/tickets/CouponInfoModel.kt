/*
 * Immutable holder pairing a non-null image string with non-null text.
 */
package ru.ralvodex.friendsclub.domain.entities.tickets

data class CouponInfoModel(
    val image: String,
    val text: String
)
