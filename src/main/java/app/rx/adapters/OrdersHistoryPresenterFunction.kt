/*
 * Maps single values from the orders history presenter's streams, with caseIndex choosing the
 * mapping. Cases 0 and 1 log an analytics event and turn an order click into OrderClicked. The
 * remaining cases localize the error of an LceState through the presenter's resource reader, and
 * case 2 first converts a loaded OrdersList into the screen's list state.
 */
package app.rx.adapters

import kotlin.jvm.functions.Function1
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrdersList
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrderClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrdersHistoryPresenter
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrdersHistoryScreen
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.transformers.OrderToOrderUiTransformerImpl

class OrdersHistoryPresenterFunction(private val presenter : OrdersHistoryPresenter, private val caseIndex: Int)
    : Function1<Any?, Any?>{

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // p1 pairs the order position with whether the order can be paid. The position is
                // read as any Number, so either an Int or a Long works.
                val (orderIndex, canPay) = p1 as Pair<*, *>
                presenter.analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_ORDERS_VIEW_ORDER)
                return OrderClicked(
                    (orderIndex as Number).toInt(), canPay as Boolean
                )
            }
            1 -> {
                val orderIndex = p1 as Int
                presenter.analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_MY_ORDER_PAY_FROM_LIST)
                // A pay click from the list always passes false as the second flag, whatever the
                // order's state.
                return OrderClicked(
                    orderIndex,
                    false
                )
            }
            2 -> {
                val ordersListState = p1 as LceState<*>
                val content = ordersListState.content
                var listState: OrdersHistoryScreen.OrdersListState? = null
                // Only a loaded orders list is transformed into its UI state
                if (content != null) {
                    // The transformer is cast to its implementation and called with null as its
                    // second argument. A loading or error state without content keeps listState
                    // null, while isLoading and error are copied unchanged.
                    listState = (presenter.orderToOrderUiTransformer as OrderToOrderUiTransformerImpl)
                        .invoke(content as OrdersList, null) as OrdersHistoryScreen.OrdersListState
                }
                return LceStateGeneric(ordersListState.isLoading, listState, ordersListState.error)
                    .localizeErrorState(presenter.resourceReader)
            }
            3 -> {
                // Case 3 and every unlisted index behave the same way.
                return (p1 as LceState<*>).localizeErrorState(presenter.resourceReader)
            }
            else -> {
                return (p1 as LceState<*>).localizeErrorState(presenter.resourceReader)
            }
        }
    }
}
