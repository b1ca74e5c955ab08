package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl

/**
 * Signals a refresh and asks the shopping cart model to refresh the cart
 */
class RefreshCommand(
    val presenter: GoShoppingCartPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        // The relay emits before the refresh starts, so subscribers hear of it first.
        presenter.actionRelay.accept(Unit)
        (presenter.shoppingCartModel as ShoppingCartModelImpl).refreshCart()
        return null
    }
}
