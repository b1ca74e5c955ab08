/*
 * Forwards the shipping method chosen in the dialog to the shipping model as an
 * UpdateShippingMethod request and returns null, so nothing is emitted directly.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModelImpl
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingRequest

class ShippingPresenterShippingMethodDialogSelectedCommand(
    private val presenter: ShippingPresenter,
    private val shippingMethodType: ShippingMethodType
) : Function0<Action?> {

    override fun invoke(): Action? {
        // The cast requires a ShippingModelImpl; any other model type throws ClassCastException.
        return null.also {
            (presenter.shippingModel as ShippingModelImpl)
                .scheduleRequest(ShippingRequest.UpdateShippingMethod(shippingMethodType))
        }
    }

}
