package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Reference to the `onMinPriceConfirmed` property of the shipping screen view.
 */
object OnMinPriceConfirmedProperty : PropertyReference1Impl(
    ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingScreen.View::class.java,
    "onMinPriceConfirmed",
    "getOnMinPriceConfirmed()Lio/reactivex/Observable;",
    0
) {
    /**
     * Reads the property from the given view.
     */
    override fun get(receiver: Any?): Any? {
        // Any receiver other than a ShippingScreen.View, including null, makes this cast throw
        // rather than return null.
        return (receiver as ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingScreen.View).onMinPriceConfirmed
    }
}
