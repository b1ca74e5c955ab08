/*
 * Reads the View's onCouponDeleteAccept Observable through a property reference, shared through
 * one companion instance.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

private class CouponDeleteAcceptsProperty : PropertyReference1Impl(
    GoShoppingCartScreen.View::class.java,
    GoShoppingCartScreen.View::onCouponDeleteAccept.name,
    "getOnCouponDeleteAccept()Lio/reactivex/Observable;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // The cast throws if the receiver is not a View.
        return (receiver as GoShoppingCartScreen.View).onCouponDeleteAccept
    }

    companion object {
        val instance = CouponDeleteAcceptsProperty()
    }
}
