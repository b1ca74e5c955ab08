/*
 * Calls syncProducts on the presenter's shopping cart catalog model and returns null; the action
 * carries no data of its own.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class SyncProductsAction(val presenter: GoSearchPresenter) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartCatalogModel as ShoppingCartCatalogModelImpl).syncProducts()
        return null
    }
}
