/*
 * Invoked as a function, it confirms a cart item deletion by scheduling the accept request, which
 * carries no item id, and returns no screen action.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

class DeleteProductAcceptCommand(
    val presenter: GoShoppingCartPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartModelImpl).scheduleRequest(
            ShoppingCartRequest.AcceptDeleteCartItem
        )
        return null
    }
}
