/*
 * Requests a higher quantity for the event's product by sending IncOrDecCartItem with true, the
 * opposite flag to DecrementProductQuantityCommand, then returns its prebuilt
 * RemoveFromOverloadList action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

class IncrementProductQuantityCommand(
    private val successAction: RemoveFromOverloadList,
    private val presenter: ShoppingCartPresenter,
    private val event: IncrementProductQuantity
) : () -> RemoveFromOverloadList {

    override fun invoke(): RemoveFromOverloadList {
        (presenter.model as ShoppingCartModelImpl)
            .scheduleRequest(ShoppingCartRequest.IncOrDecCartItem(event.productId, true))

        // The request's outcome is not checked, and every call returns the same successAction.
        return successAction
    }
}
