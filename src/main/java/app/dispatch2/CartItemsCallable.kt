/*
 * Produces, on call, either a copy of the given cart with its item list emptied (mode 0) or the
 * cart's items for which isAvailable holds (any other mode).
 */
package app.dispatch2

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import java.util.concurrent.Callable

class CartItemsCallable : Callable<Any?> {

    constructor(mode: Int, cart: ShoppingCart?) {
        this.mode = mode
        this.cartc = cart
    }

    @JvmField val mode: Int
    @JvmField val cartc: ShoppingCart?

    override fun call(): Any? {
        when (this.mode) {
            0 -> {
                return this.cartc!!.copy(items = emptyList())
            }
            else -> {
                // This yields null when the cart or its item list is null.
                return this.cartc?.items?.filter(CartItem::isAvailable)
            }
        }
    }
}
