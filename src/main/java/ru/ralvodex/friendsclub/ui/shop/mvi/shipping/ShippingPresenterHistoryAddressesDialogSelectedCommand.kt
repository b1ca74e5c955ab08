/*
 * Turns an address picked in the history dialog into an UpdateAddress request scheduled on the
 * presenter's shipping model, and returns null so no action follows directly.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModelImpl
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingRequest

class ShippingPresenterHistoryAddressesDialogSelectedCommand(
    private val presenter: ShippingPresenter,
    private val event: HistoryAddressesDialogSelected
) : Function0<Action?> {

    override fun invoke(): Action? {
        // The cast requires the model to be a ShippingModelImpl; any other type throws
        // ClassCastException here.
        return null.also {
            (presenter.shippingModel as ShippingModelImpl)
                .scheduleRequest(ShippingRequest.UpdateAddress(event.address))
        }
    }
}
