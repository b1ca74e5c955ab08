package go.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl

/**
 * Refreshes the cart and checks the service after the shipping address was updated
 */
class ShippingAddressUpdatedStateCommand(
    val presenter: GoShoppingCartPresenter
) : () -> ScreenAction? {
    /**
     * Unlike the view state commands, this service check always runs, even when availability is
     * already known.
     */
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartModelImpl).refreshCart()
        (presenter.catalogModel as SparGoCatalogModelImpl).checkService()
        return null
    }
}
