/*
 * Lowers the quantity of the card's product in the cart by handing the view state's product item
 * to the shopping cart model.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class ProductQuantityDecrementedCommand(private val presenter: GoProductCardPresenter,
                                        private val viewState: GoProductCardScreen.ViewState) : (() -> ScreenAction?) {
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).decrementProduct(viewState.productItem)
        return null
    }
}
