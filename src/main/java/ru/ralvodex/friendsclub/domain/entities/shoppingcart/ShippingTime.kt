/*
 * Holds a delivery time window as a start and an end time.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

import org.threeten.bp.LocalTime

data class ShippingTime(
        val start: LocalTime,
        val end: LocalTime
)
