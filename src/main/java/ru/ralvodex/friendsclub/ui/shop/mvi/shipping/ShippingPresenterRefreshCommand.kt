/*
 * Asks the shipping model to reload by scheduling LoadInitialState, and returns null so no action
 * is produced directly.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModelImpl
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingRequest

class ShippingPresenterRefreshCommand(
    private val presenter: ShippingPresenter
) : Function0<Action?> {

    override fun invoke(): Action? {
        return null.also {
            (presenter.shippingModel as ShippingModelImpl)
                .scheduleRequest(ShippingRequest.LoadInitialState)
        }
    }
}
