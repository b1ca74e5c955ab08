/*
 * Declines a pending item deletion by sending DeclineDeleteCartItem to the cart model, as the
 * counterpart of DeleteProductAcceptCommand, and returns no follow-up action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

class DeleteProductDismissedCommand(
    private val presenter: ShoppingCartPresenter
) : () -> Action? {

    override fun invoke(): Action? {
        (presenter.model as ShoppingCartModelImpl).scheduleRequest(ShoppingCartRequest.DeclineDeleteCartItem)

        return null
    }
}
