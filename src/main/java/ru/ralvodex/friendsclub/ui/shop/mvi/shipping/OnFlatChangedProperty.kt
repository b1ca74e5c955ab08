package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Reference to the `onFlatChanged` property of the shipping screen view.
 */
object OnFlatChangedProperty : PropertyReference1Impl(
    ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingScreen.View::class.java,
    "onFlatChanged",
    "getOnFlatChanged()Lio/reactivex/Observable;",
    0
) {
    /**
     * Reads the property from the given view.
     */
    override fun get(receiver: Any?): Any? {
        // The receiver must be a ShippingScreen.View; a null or any other receiver makes this cast
        // throw.
        return (receiver as ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingScreen.View).onFlatChanged
    }
}
