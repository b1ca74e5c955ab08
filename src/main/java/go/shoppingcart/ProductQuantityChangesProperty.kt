/*
 * Reads the View's onProductQuantityChanged Observable through a property reference with one
 * shared companion instance.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

private class ProductQuantityChangesProperty : PropertyReference1Impl(
    GoShoppingCartScreen.View::class.java,
    GoShoppingCartScreen.View::onProductQuantityChanged.name,
    "getOnProductQuantityChanged()Lio/reactivex/Observable;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // The cast throws for null or any non-View receiver.
        return (receiver as GoShoppingCartScreen.View).onProductQuantityChanged
    }

    companion object {
        val instance = ProductQuantityChangesProperty()
    }
}
