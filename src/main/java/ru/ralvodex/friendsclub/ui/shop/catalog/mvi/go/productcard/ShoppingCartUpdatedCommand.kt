/*
 * Sets the shopping cart model's overloaded flag from whether an event arrived with the cart
 * update, and returns no screen action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

class ShoppingCartUpdatedCommand(private val presenter: GoProductCardPresenter,
                                 private val event: SingleEvent<String>?) : (() -> ScreenAction?) {
    override fun invoke(): ScreenAction? {
        (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl).setOverloaded(event == null)
        return null
    }
}
