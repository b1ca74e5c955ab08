/*
 * Reads the View's onCouponButtonClicked Observable through a property reference whose signature
 * string names the JVM getter.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

private class CouponButtonClicksProperty : PropertyReference1Impl(
    GoShoppingCartScreen.View::class.java,
    GoShoppingCartScreen.View::onCouponButtonClicked.name,
    "getOnCouponButtonClicked()Lio/reactivex/Observable;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // Non-View receivers fail at the cast.
        return (receiver as GoShoppingCartScreen.View).onCouponButtonClicked
    }

    companion object {
        val instance = CouponButtonClicksProperty()
    }
}
