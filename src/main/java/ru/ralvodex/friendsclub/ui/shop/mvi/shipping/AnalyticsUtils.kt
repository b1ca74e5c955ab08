/*
 * Maps shipping UI selections to plain strings for analytics, with "" for unmatched input.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingScreen.ShippingDateUi
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi

/**
 * indexOf returns -1 for null or absent items, which gives "". Position 4 or higher also gives "",
 * so only the first four dates get labels.
 */
fun shippingDateIndex(item: ShippingDateUi?, shippingDateUiList: List<ShippingDateUi>): String {
    return when (shippingDateUiList.indexOf(item)) {
        0 -> "0"
        1 -> "1"
        2 -> "2"
        3 -> "3"
        else -> ""
    }
}

/**
 * COURIER and EXPRESS share "delivery". A null method or type gives "".
 */
fun shippingMethodAnalyticsName(method: ShippingMethodUi?): String {
    return when (method?.method?.type) {
        ShippingMethodType.SELF -> "pickup"
        ShippingMethodType.COURIER -> "delivery"
        ShippingMethodType.EXPRESS -> "delivery"
        else -> ""
    }
}
