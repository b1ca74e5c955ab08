package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import org.threeten.bp.LocalDate

/**
 * The dates in the order loaded, and the time labels of each date.
 */
data class ShippingDatesUpdated(
    val dates: ArrayList<ShippingScreen.ShippingDateUi>,
    val times: LinkedHashMap<LocalDate, List<ShippingScreen.ShippingTimeUi>>
) : Action()
