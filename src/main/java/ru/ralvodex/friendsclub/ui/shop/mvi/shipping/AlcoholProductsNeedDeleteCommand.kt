/*
 * Schedules a request on the presenter's shipping model to delete alcohol products, then returns
 * null. The cast throws if that model is not a ShippingModelImpl.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModelImpl
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingRequest

class AlcoholProductsNeedDeleteCommand(
    private val presenter: ShippingPresenter
) : () -> Action? {


    override fun invoke(): Action? {
        (presenter.shippingModel as ShippingModelImpl).scheduleRequest(ShippingRequest.DeleteAlcoholProducts)
        return null
    }

}
