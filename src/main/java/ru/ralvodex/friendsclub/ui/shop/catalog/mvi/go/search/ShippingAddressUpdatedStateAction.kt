/*
 * Asks the presenter's shopping cart catalog model to refresh the cart; it takes no data from the
 * triggering event and returns null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class ShippingAddressUpdatedStateAction(val presenter: GoSearchPresenter) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartCatalogModel as ShoppingCartCatalogModelImpl).refreshShoppingCart()
        return null
    }
}
