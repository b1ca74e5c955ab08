/*
 * Pushes a live cart update into the shopping cart model by passing the event's shoppingCart to
 * updateShoppingCartState, and returns no screen action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class ProcessShoppingCartLiveUpdatedCommand(
    private val presenter: GoCatalogPresenter,
    private val event: ShoppingCartLiveUpdated
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        run { (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).updateShoppingCartState(event.shoppingCart) }
        return null
    }
}
