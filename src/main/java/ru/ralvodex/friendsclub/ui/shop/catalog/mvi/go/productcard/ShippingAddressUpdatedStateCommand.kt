/*
 * Reacts to a changed shipping address by asking the shopping cart model to refresh the cart, and
 * emits no screen action itself.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class ShippingAddressUpdatedStateCommand(private val presenter: GoProductCardPresenter) : (() -> ScreenAction?) {
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).refreshShoppingCart()
        return null
    }
}
