package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

/**
 * Asks the shopping cart model to delete the products that are unavailable
 */
class UnavailableProductsNeedDeleteCommand(
    val presenter: GoShoppingCartPresenter
) : () -> ScreenAction? {
    /**
     * The request lists no products, so the model picks which ones count as unavailable.
     */
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartModelImpl).scheduleRequest(
            ShoppingCartRequest.DeleteUnavailableProducts
        )
        return null
    }
}
