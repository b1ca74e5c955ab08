/*
 * Pushes the live shopping-cart payload carried by a ShoppingCartLiveUpdated action into the
 * shopping cart model's state, and returns null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl

class ShoppingCartLiveUpdatedCommand(private val presenter: GoProductCardPresenter,
                                     private val shoppingCartLiveUpdated: ScreenAction.ShoppingCartLiveUpdated) : (() -> ScreenAction?) {
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).updateShoppingCartState(shoppingCartLiveUpdated.shoppingCartLive)
        return null
    }
}
