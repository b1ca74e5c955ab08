/*
 * Builds the same form data as the next-click command: the comment, a HouseZone from the view
 * state's flat, entrance and floor, and the date and time. It wraps this data in a
 * DeleteUnavailableProductsAndSubmit request instead, schedules it on the shipping model, and
 * returns null.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import org.threeten.bp.LocalDate

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingTime
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModelImpl
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingRequest

class ShippingPresenterUnavailableProductsNeedDeleteCommand(
    private val presenter: ShippingPresenter,
    private val comment: String?,
    private val viewState: ShippingScreen.ViewState,
    private val date: LocalDate,
    private val time: ShippingTime
) : Function0<Action?> {

    override fun invoke(): Action? {
        // The HouseZone is assembled from viewState when invoke runs, not when the command is
        // constructed.
        return null.also {
            (presenter.shippingModel as ShippingModelImpl).scheduleRequest(
                ShippingRequest.DeleteUnavailableProductsAndSubmit(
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
