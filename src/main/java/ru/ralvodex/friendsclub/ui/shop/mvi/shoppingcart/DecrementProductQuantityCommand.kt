/*
 * Requests a lower quantity for the event's product by sending IncOrDecCartItem with false, then
 * returns the RemoveFromOverloadList action the command was built with.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest

class DecrementProductQuantityCommand(
    private val successAction: RemoveFromOverloadList,
    private val presenter: ShoppingCartPresenter,
    private val event: DecrementProductQuantity
) : () -> RemoveFromOverloadList {

    override fun invoke(): RemoveFromOverloadList {
        (presenter.model as ShoppingCartModelImpl)
            .scheduleRequest(ShoppingCartRequest.IncOrDecCartItem(event.productId, false))
        // The result of scheduleRequest is not inspected, and every call returns the same
        // successAction instance.
        return successAction
    }

}
