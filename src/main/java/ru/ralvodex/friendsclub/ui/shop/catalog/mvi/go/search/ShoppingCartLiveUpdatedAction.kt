/*
 * Passes the shoppingCart carried by the ShoppingCartLiveUpdated action to updateShoppingCartState
 * on the presenter's cart catalog model, then always returns null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class ShoppingCartLiveUpdatedAction(val presenter: GoSearchPresenter, val action: ScreenAction.ShoppingCartLiveUpdated) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartCatalogModel as ShoppingCartCatalogModelImpl).updateShoppingCartState(action.shoppingCart)
        return null
    }
}
