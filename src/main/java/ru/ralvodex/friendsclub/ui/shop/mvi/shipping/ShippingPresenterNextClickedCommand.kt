/*
 * Submits the shipping form. On invoke it bundles the comment, a HouseZone built from the view
 * state's flat, entrance and floor, and the chosen date and time into a SubmitForm request. It
 * schedules that request on the presenter's shipping model and returns null.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import org.threeten.bp.LocalDate

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingTime
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModelImpl
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingRequest

class ShippingPresenterNextClickedCommand(
    private val presenter: ShippingPresenter,
    private val comment: String?,
    private val viewState: ShippingScreen.ViewState,
    private val date: LocalDate,
    private val time: ShippingTime
) : Function0<Action?> {

    override fun invoke(): Action? {
        // null.also runs the scheduling as a side effect and still yields null, so the presenter
        // receives no immediate action. The HouseZone is read from viewState at invoke time, not
        // at construction.
        return null.also {
            (presenter.shippingModel as ShippingModelImpl).scheduleRequest(
                ShippingRequest.SubmitForm(
                    comment,
                    HouseZone(
                        viewState.flat,
                        viewState.entrance,
                        viewState.floor
                    ),
                    date,
                    time
                )
            )
        }
    }
}
