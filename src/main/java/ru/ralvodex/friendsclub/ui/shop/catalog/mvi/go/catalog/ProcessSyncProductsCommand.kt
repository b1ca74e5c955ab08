/*
 * Asks the shopping cart model, cast to ShoppingCartCatalogModelImpl, to sync its products, and
 * returns null so no screen action follows.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class ProcessSyncProductsCommand(
    private val presenter: GoCatalogPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        run { (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).syncProducts() }
        return null
    }
}
