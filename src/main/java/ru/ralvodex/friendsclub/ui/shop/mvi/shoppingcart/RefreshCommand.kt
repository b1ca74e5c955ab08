/*
 * Asks the cart model to reload its cart through refreshCart, and returns no follow-up action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl

class RefreshCommand(
    private val presenter: ShoppingCartPresenter
) : () -> Action? {

    override fun invoke(): Action? {
        (presenter.model as ShoppingCartModelImpl).refreshCart()

        return null
    }
}
