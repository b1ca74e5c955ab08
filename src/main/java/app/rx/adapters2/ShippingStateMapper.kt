/*
 * Converts loaded data into presentation values using helpers held by a ShippingPresenter. Most
 * cases pass an LceState and the presenter's resourceReader to localizeErrorState. Case 7 builds a
 * ShippingDatesUpdated action from a date-to-times map, and case 8 maps shipping methods to their
 * UI form.
 */
package app.rx.adapters2

import org.threeten.bp.LocalDate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingTime
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingDatesUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingPresenter

/**
 * The type fixes which conversion invoke applies for the life of the instance.
 */
class ShippingStateMapper(val presenter: ShippingPresenter, val type: Int) :
    Function1<Any?, Any> {
    override fun invoke(action: Any?): Any {
        return when (type) {
            // Types 0 to 6, and any unlisted type, all run this same call.
            0 -> (action as LceState<*>).localizeErrorState(presenter.resourceReader)
            1 -> (action as LceState<*>).localizeErrorState(presenter.resourceReader)
            2 -> (action as LceState<*>).localizeErrorState(presenter.resourceReader)
            3 -> (action as LceState<*>).localizeErrorState(presenter.resourceReader)
            4 -> (action as LceState<*>).localizeErrorState(presenter.resourceReader)
            5 -> (action as LceState<*>).localizeErrorState(presenter.resourceReader)
            6 -> (action as LceState<*>).localizeErrorState(presenter.resourceReader)
            // For example, {d1: [t1, t2], d2: [t3]} gives the list [dateTransformer(d1),
            // dateTransformer(d2)] in the map's iteration order. It also gives a LinkedHashMap
            // whose keys stay the raw dates d1 and d2, each mapped to its transformed times.
            7 -> {
                (action as Map<LocalDate, List<ShippingTime>>).let { dateTimeList ->
                    ShippingDatesUpdated(
                        ArrayList(dateTimeList.keys.map { date -> presenter.dateTransformer(date) }),
                        dateTimeList.mapValuesTo(LinkedHashMap()) { (_, times) ->
                            times.map { time -> presenter.timeTransformer(time) }
                        }
                    )
                }
            }
            // Each method is transformed in list order, so the result has the same length as the
            // input.
            8 -> (action as List<ShippingMethod>).map { presenter.shippingMethodTransformer(it) }
            else -> (action as LceState<*>).localizeErrorState(
                presenter.resourceReader
            )
        }
    }
}
