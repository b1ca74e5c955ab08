/*
 * Always yields ValidateForm. When refresh is true, it first emits Unit into the model's
 * refreshShoppingCartRequests and then schedules a RefreshShippingDateTime request.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import kotlin.Unit
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModelImpl
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingRequest

class ShippingPresenterShoppingCartUpdatedCommand(
    private val refresh: Boolean,
    private val presenter: ShippingPresenter
) : Function0<ValidateForm> {

    override fun invoke(): ValidateForm {
        return ValidateForm.also {
            // With refresh false, nothing reaches the model and only ValidateForm is returned.
            if (refresh) {
                (presenter.shippingModel as ShippingModelImpl)
                    .run {
                        refreshShoppingCartRequests.accept(Unit)
                        scheduleRequest(ShippingRequest.RefreshShippingDateTime)
                    }
            }
        }
    }
}
