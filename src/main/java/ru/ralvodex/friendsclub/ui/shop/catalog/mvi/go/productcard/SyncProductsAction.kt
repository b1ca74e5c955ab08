/*
 * Invoked as a function, it has the presenter's shopping cart model sync its products, returning
 * no screen action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class SyncProductsAction(
    private val presenter: GoProductCardPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).syncProducts()
        return null
    }
}
