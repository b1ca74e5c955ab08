/*
 * Wraps the shoppingCart carried by a ShoppingCartLiveUpdated event in an UpdateShoppingCartState
 * request for the cart model, and returns no follow-up action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

class ShoppingCartLiveUpdatedCommand(
    private val presenter: ShoppingCartPresenter,
    private val event: ShoppingCartLiveUpdated
) : () -> Action? {

    override fun invoke(): Action? {
        (presenter.model as ShoppingCartModelImpl)
            .scheduleRequest(ShoppingCartRequest.UpdateShoppingCartState(event.shoppingCart))

        return null
    }
}
