package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Reference to the `onNewsErrorShown` property of the shipping screen view.
 */
object OnNewsErrorShownProperty : PropertyReference1Impl(
    ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingScreen.View::class.java,
    "onNewsErrorShown",
    "getOnNewsErrorShown()Lio/reactivex/Observable;",
    0
) {
    /**
     * Reads the property from the given view.
     */
    override fun get(receiver: Any?): Any? {
        // The receiver must be a ShippingScreen.View; a null or any other receiver makes this cast
        // throw.
        return (receiver as ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingScreen.View).onNewsErrorShown
    }
}
