/*
 * On a shipping address update, refreshes the shopping cart through ShoppingCartCatalogModelImpl
 * and returns null; the catalog model is not touched.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class ProcessShippingAddressUpdatedCommand(
    private val presenter: GoCatalogPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        run { (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).refreshShoppingCart() }
        return null
    }
}
