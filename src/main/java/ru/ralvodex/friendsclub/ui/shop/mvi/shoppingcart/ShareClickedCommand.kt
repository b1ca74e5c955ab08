/*
 * Turns a share click into a ShareMyCart request on the cart model, and returns no follow-up
 * action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

class ShareClickedCommand(
    private val presenter: ShoppingCartPresenter
) : () -> Action? {

    override fun invoke(): Action? {
        (presenter.model as ShoppingCartModelImpl).scheduleRequest(ShoppingCartRequest.ShareMyCart)

        return null
    }
}
