/*
 * Forwards the decrement event's product to the shopping cart model, cast to
 * ShoppingCartCatalogModelImpl, and returns null; any other model type makes the cast throw
 * ClassCastException.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class ProcessProductDecrementCommand(
    private val presenter: GoCatalogPresenter, private val event: ProductDecrementEvent
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        run { (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).decrementProduct(event.product) }
        return null
    }
}
