/*
 * Asks the presenter's shipping model to schedule a shipping-method update, using the method type
 * carried by the deletion event, and returns no follow-up action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModelImpl
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingRequest

class AlcoholProductsDeletedCommand(
    private val presenter: ShippingPresenter,
    private val event: AlcoholProductsDeleted
) : () -> Action? {
    /**
     * The cast throws ClassCastException if shippingModel is not a ShippingModelImpl.
     */
    override fun invoke(): Action? {
        (presenter.shippingModel as ShippingModelImpl).scheduleRequest(ShippingRequest.UpdateShippingMethod(event.shippingMethods.method.type))
        return null
    }
}
