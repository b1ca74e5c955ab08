/*
 * Immutable holder for a coupon's status as a raw, non-null string.
 */
package ru.ralvodex.friendsclub.domain.entities.tickets

data class CouponModel(
    val status: String
)
