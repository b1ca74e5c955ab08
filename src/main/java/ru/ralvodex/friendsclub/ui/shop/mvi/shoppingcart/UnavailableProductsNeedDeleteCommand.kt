/*
 * Asks the cart model to remove unavailable items by sending DeleteUnavailableProducts, which
 * names no products itself, and returns no follow-up action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

class UnavailableProductsNeedDeleteCommand(
    private val presenter: ShoppingCartPresenter
) : () -> Action? {

    override fun invoke(): Action? {
        (presenter.model as ShoppingCartModelImpl)
            .scheduleRequest(ShoppingCartRequest.DeleteUnavailableProducts)

        return null
    }
}
