/*
 * Decrements the event's product on the presenter's shopping cart model, which must be a
 * ShoppingCartCatalogModelImpl, and returns no screen action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class ProductDecrementCommand(
    val presenter: CatalogPresenter,
    val event: ProductDecrementEvent
) : Function0<ScreenAction?> {
    override fun invoke(): ScreenAction? {
        val product = event.product
        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).decrementProduct(product)
        return null
    }
}
