/*
 * Refreshes only the shopping cart through ShoppingCartCatalogModelImpl, leaving the catalog model
 * untouched, and returns null; the surrounding run block adds no scope of its own.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class ProcessRefreshShippingCartCommand(
    private val presenter: GoCatalogPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        run {
            (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl)
                .refreshShoppingCart()
        }
        return null
    }
}
