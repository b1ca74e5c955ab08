/*
 * Passes the updated live shopping cart from the event to the shipping model as an
 * UpdateShoppingCartLive request. Returns null, so no action follows directly.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModelImpl
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingRequest

class ShippingPresenterShoppingCartLiveUpdatedCommand(
    private val presenter: ShippingPresenter,
    private val event: ShoppingCartLiveUpdated
) : Function0<Action?> {

    override fun invoke(): Action? {
        return null.also {
            (presenter.shippingModel as ShippingModelImpl)
                .scheduleRequest(ShippingRequest.UpdateShoppingCartLive(event.shoppingCartLive))
        }
    }
}
