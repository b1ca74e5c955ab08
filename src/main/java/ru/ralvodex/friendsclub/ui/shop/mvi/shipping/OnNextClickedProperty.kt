package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Reference to the `onNextClicked` property of the shipping screen view.
 */
object OnNextClickedProperty : PropertyReference1Impl(
    ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingScreen.View::class.java,
    "onNextClicked",
    "getOnNextClicked()Lio/reactivex/Observable;",
    0
) {
    /**
     * Reads the property from the given view.
     */
    override fun get(receiver: Any?): Any? {
        // The receiver must be a ShippingScreen.View; a null or any other receiver makes this cast
        // throw.
        return (receiver as ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingScreen.View).onNextClicked
    }
}
