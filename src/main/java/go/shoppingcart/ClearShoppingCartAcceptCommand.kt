package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

/**
 * Asks the shopping cart model to clear all the cart items.
 */
class ClearShoppingCartAcceptCommand(
    val presenter: GoShoppingCartPresenter
) : () -> ScreenAction? {
    /**
     * The cast throws ClassCastException for any other model implementation. Null means no screen
     * action follows.
     */
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartModelImpl)
            .scheduleRequest(ShoppingCartRequest.ClearMyShoppingCart)
        return null
    }
}
