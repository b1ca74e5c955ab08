/*
 * Reads the View's onCouponDeleteDismissed Observable through a property reference. The string
 * gives its getter name and Observable type.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

private class CouponDeleteDismissesProperty : PropertyReference1Impl(
    GoShoppingCartScreen.View::class.java,
    GoShoppingCartScreen.View::onCouponDeleteDismissed.name,
    "getOnCouponDeleteDismissed()Lio/reactivex/Observable;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // A receiver that is not a View fails here.
        return (receiver as GoShoppingCartScreen.View).onCouponDeleteDismissed
    }

    companion object {
        val instance = CouponDeleteDismissesProperty()
    }
}
