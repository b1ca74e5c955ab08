package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

/**
 * Asks the shopping cart model to share the current cart.
 */
class ShareClickedCommand(
    val presenter: GoShoppingCartPresenter
) : () -> ScreenAction? {
    /**
     * Sharing is scheduled as a request, not done here. The request carries no data.
     */
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartModelImpl).scheduleRequest(
            ShoppingCartRequest.ShareMyCart
        )
        return null
    }
}
