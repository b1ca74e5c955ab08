/*
 * Splits a network delivery slot into a calendar date and a start-to-end time window.
 */
package ru.ralvodex.friendsclub.repository.datamappers.shoppingcart

import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingDateTimeNM
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingDateTime
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingTime

fun ShippingDateTimeNM.toShippingDateTime(): ShippingDateTime {
    // The date comes only from startDate, so a slot from 22:00 to 01:00 the next day keeps the
    // first day with end 01:00.
    return ShippingDateTime(
        date = startDate.toLocalDate(),
        time = ShippingTime(start = startDate.toLocalTime(), end = endDate.toLocalTime())
    )
}
