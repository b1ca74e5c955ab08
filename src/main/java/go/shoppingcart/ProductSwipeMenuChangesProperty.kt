/*
 * Reads the View's onProductSwipeMenuStateChange Observable through a property reference whose
 * signature string names the JVM getter.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

private class ProductSwipeMenuChangesProperty : PropertyReference1Impl(
    GoShoppingCartScreen.View::class.java,
    GoShoppingCartScreen.View::onProductSwipeMenuStateChange.name,
    "getOnProductSwipeMenuStateChange()Lio/reactivex/Observable;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // Any receiver that is not a View fails at the cast.
        return (receiver as GoShoppingCartScreen.View).onProductSwipeMenuStateChange
    }

    companion object {
        val instance = ProductSwipeMenuChangesProperty()
    }
}
