/*
 * Increments the event's product via the presenter's shopping cart model, cast to
 * ShoppingCartCatalogModelImpl, and returns null as the screen action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class ProductIncrementCommand(
    val presenter: CatalogPresenter,
    val event: ProductIncrementEvent
) : Function0<ScreenAction?> {
    override fun invoke(): ScreenAction? {
        val product = event.product
        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).incrementProduct(product)
        return null
    }
}
