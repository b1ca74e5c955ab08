/*
 * Command that asks the shopping cart model to refresh the shopping cart and returns null, so no
 * screen action follows.
 */
package go.productlist

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class ProcessShippingAddressUpdatedStateCommand(
    private val presenter: GoProductListPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).refreshShoppingCart()
        return null
    }
}
