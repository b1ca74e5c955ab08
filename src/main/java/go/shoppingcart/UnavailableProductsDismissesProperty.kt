/*
 * Reads the View's onUnavailableProductsDismissed Observable through a property reference whose
 * signature string names the JVM getter and Observable type.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

private class UnavailableProductsDismissesProperty : PropertyReference1Impl(
    GoShoppingCartScreen.View::class.java,
    GoShoppingCartScreen.View::onUnavailableProductsDismissed.name,
    "getOnUnavailableProductsDismissed()Lio/reactivex/Observable;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // Casting fails for null or any non-View receiver.
        return (receiver as GoShoppingCartScreen.View).onUnavailableProductsDismissed
    }

    companion object {
        val instance = UnavailableProductsDismissesProperty()
    }
}
