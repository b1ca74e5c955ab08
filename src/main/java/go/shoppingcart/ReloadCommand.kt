/*
 * Command that first refreshes the cart and then schedules a screen event state update on the same
 * shopping cart model, returning no screen action.
 */
package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

/**
 * Refreshes the cart and updates the screen event state
 */
class ReloadCommand(
    val presenter: GoShoppingCartPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        // The cast is done once and the reference is reused for both calls.
        val shoppingCartModel = presenter.shoppingCartModel as ShoppingCartModelImpl
        shoppingCartModel.refreshCart()
        shoppingCartModel.scheduleRequest(ShoppingCartRequest.UpdateScreenEventState())
        return null
    }
}
