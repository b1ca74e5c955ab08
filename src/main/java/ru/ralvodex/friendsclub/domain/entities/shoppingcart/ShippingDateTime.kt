/*
 * Pairs a delivery calendar date with its time window, both required.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

import org.threeten.bp.LocalDate

data class ShippingDateTime(
        val date: LocalDate,
        val time: ShippingTime
)
