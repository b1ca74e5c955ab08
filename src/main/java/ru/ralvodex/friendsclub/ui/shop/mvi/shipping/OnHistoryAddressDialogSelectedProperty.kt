package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Reference to the `onHistoryAddressDialogSelected` property of the shipping screen view.
 */
object OnHistoryAddressDialogSelectedProperty : PropertyReference1Impl(
    ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingScreen.View::class.java,
    "onHistoryAddressDialogSelected",
    "getOnHistoryAddressDialogSelected()Lio/reactivex/Observable;",
    0
) {
    /**
     * Reads the property from the given view.
     */
    override fun get(receiver: Any?): Any? {
        // Any receiver other than a ShippingScreen.View, including null, makes this cast throw
        // rather than returning null here.
        return (receiver as ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingScreen.View).onHistoryAddressDialogSelected
    }
}
