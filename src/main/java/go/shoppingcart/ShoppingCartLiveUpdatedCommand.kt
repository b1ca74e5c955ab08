/*
 * Invoked as a function, it wraps the cart carried by a live update into an update request for the
 * shopping cart model and returns no screen action.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

/**
 * Passes the live-updated cart to the shopping cart model
 */
class ShoppingCartLiveUpdatedCommand(
    val presenter: GoShoppingCartPresenter,
    val liveUpdate: ShoppingCartLiveUpdated
) : () -> ScreenAction? {
    /**
     * The live update's cart is handed over without changes.
     */
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartModelImpl).scheduleRequest(
            ShoppingCartRequest.UpdateShoppingCartState(liveUpdate.shoppingCart)
        )
        return null
    }
}
