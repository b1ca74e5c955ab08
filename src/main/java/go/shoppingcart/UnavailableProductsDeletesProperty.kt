/*
 * Reads the View's onUnavailableProductsDeleted Observable through a property reference kept as a
 * single companion instance.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

private class UnavailableProductsDeletesProperty : PropertyReference1Impl(
    GoShoppingCartScreen.View::class.java,
    GoShoppingCartScreen.View::onUnavailableProductsDeleted.name,
    "getOnUnavailableProductsDeleted()Lio/reactivex/Observable;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // The cast throws if the receiver is not a View.
        return (receiver as GoShoppingCartScreen.View).onUnavailableProductsDeleted
    }

    companion object {
        val instance = UnavailableProductsDeletesProperty()
    }
}
