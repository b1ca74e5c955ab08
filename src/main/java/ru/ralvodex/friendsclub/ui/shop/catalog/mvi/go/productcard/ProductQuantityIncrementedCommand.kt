/*
 * Raises the quantity of the card's product in the cart, mirroring
 * ProductQuantityDecrementedCommand by calling incrementProduct on the same model with the view
 * state's item.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class ProductQuantityIncrementedCommand(private val presenter: GoProductCardPresenter,
                                        private val viewState: GoProductCardScreen.ViewState) : (() -> ScreenAction?) {
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).incrementProduct(viewState.productItem)
        return null
    }
}
