package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

/**
 * Data class equality compares the Array values in times by reference.
 */
data class ShippingDatesUpdated(
    val dates: ArrayList<Long>,
    val times: LinkedHashMap<String, Array<String>>
) : Action()
