/*
 * Sends a SyncProducts request to the cart model, and returns no follow-up action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

class SyncProductsCommand(
    private val presenter: ShoppingCartPresenter
) : () -> Action? {

    override fun invoke(): Action? {
        (presenter.model as ShoppingCartModelImpl).scheduleRequest(ShoppingCartRequest.SyncProducts)

        return null
    }
}
