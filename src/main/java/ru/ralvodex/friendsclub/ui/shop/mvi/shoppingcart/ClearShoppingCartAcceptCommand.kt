/*
 * Confirms clearing the whole cart by sending a ClearMyShoppingCart request to the presenter's
 * model, and returns no follow-up action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

class ClearShoppingCartAcceptCommand(
    private val presenter: ShoppingCartPresenter
) : () -> Action? {

    override fun invoke(): Action? {
        (presenter.model as ShoppingCartModelImpl).scheduleRequest(ShoppingCartRequest.ClearMyShoppingCart)

        return null
    }
}
