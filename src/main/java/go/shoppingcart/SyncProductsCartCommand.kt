/*
 * Invoked as a function, it schedules only the products sync request on the shopping cart model;
 * unlike the other sync command, it triggers no express delivery check.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

/**
 * Triggers products sync
 */
class SyncProductsCartCommand(
    val presenter: GoShoppingCartPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartModelImpl)
            .scheduleRequest(ShoppingCartRequest.SyncProducts)
        return null
    }
}
