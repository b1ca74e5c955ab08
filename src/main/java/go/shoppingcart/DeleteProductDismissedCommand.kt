/*
 * Invoked as a function, it tells the shopping cart model that a cart item deletion was declined;
 * like the accept command, its request carries no item id.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

class DeleteProductDismissedCommand(
    val presenter: GoShoppingCartPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartModelImpl).scheduleRequest(
            ShoppingCartRequest.DeclineDeleteCartItem
        )
        return null
    }
}
