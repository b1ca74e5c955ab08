/*
 * Reads the View's onCouponInput Observable through a property reference with a single companion
 * instance.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

private class CouponInputsProperty : PropertyReference1Impl(
    GoShoppingCartScreen.View::class.java,
    GoShoppingCartScreen.View::onCouponInput.name,
    "getOnCouponInput()Lio/reactivex/Observable;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // The cast throws for a non-View receiver.
        return (receiver as GoShoppingCartScreen.View).onCouponInput
    }

    companion object {
        val instance = CouponInputsProperty()
    }
}
