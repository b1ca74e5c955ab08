/*
 * Builds a shopping-cart action from a request only when called, so a Callable-based source can
 * defer the work. With i = 0 it reads an UpdateShoppingCartState request; any other i reads an
 * UpdateScreenEventState request, and a mismatched subtype fails its cast.
 */
package app.dispatch2

import java.util.concurrent.Callable
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartAction
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartRequest

class ShoppingCartUpdateCallable(
    val request: ShoppingCartRequest,
    val i: Int
) : Callable<Any> {
    override fun call(): Any =
        when(i) {
            // ShoppingCartLive.Empty becomes ShoppingCart.EMPTY and Data is unwrapped, so the
            // action carries a cart rather than the live wrapper.
            0 -> ShoppingCartAction.ShoppingCartUpdated((request as ShoppingCartRequest.UpdateShoppingCartState).shoppingCartLive.let { livecart ->
                when(livecart) {
                    ShoppingCartLive.Empty -> ShoppingCart.EMPTY
                    is ShoppingCartLive.Data -> livecart.shoppingCart
                }
            })
            else -> ShoppingCartAction.ScreenEventStateUpdated((request as ShoppingCartRequest.UpdateScreenEventState).screenEvent)
        }

}
