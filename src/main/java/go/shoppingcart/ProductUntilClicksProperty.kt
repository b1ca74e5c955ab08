/*
 * Reads the View's onProductUntilClicked Observable through a property reference, reused through
 * the companion's single instance.
 */
package go.shoppingcart

import kotlin.jvm.internal.PropertyReference1Impl

private class ProductUntilClicksProperty : PropertyReference1Impl(
    GoShoppingCartScreen.View::class.java,
    GoShoppingCartScreen.View::onProductUntilClicked.name,
    "getOnProductUntilClicked()Lio/reactivex/Observable;",
    0
) {
    override fun get(receiver: Any?): Any? {
        // The cast throws unless the receiver is a View.
        return (receiver as GoShoppingCartScreen.View).onProductUntilClicked
    }

    companion object {
        val instance = ProductUntilClicksProperty()
    }
}
