/*
 * Builds the Epoxy rows of the order history list from two inputs, the orders list state and the
 * paging state. Every click on those rows is pushed into one relay as a pair of event code and
 * payload. Each order row follows its own divider. After the orders comes one row that shows the
 * next page's status, then a closing divider when there are orders. Each public stream method
 * picks one event code out of the relay through filterMapDebounce with 325L and converts the
 * untyped payload back to its real type.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.list

import com.airbnb.epoxy.Typed2EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.core.entities.PageStatus
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedIdListener
import ru.ralvodex.friendsclub.ui.core.items.Divider8Model_
import ru.ralvodex.friendsclub.ui.core.views.pagination.ErrorModelViewModel_
import ru.ralvodex.friendsclub.ui.core.views.pagination.ProgressModelView_
import ru.ralvodex.friendsclub.ui.core.views.pagination.SpaceModelView_
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrdersHistoryScreen.OrdersListState

class OrdersHistoryEpoxyController : Typed2EpoxyController<OrdersListState, PagedListState>() {

    /**
     * Shared by all row listeners. The payload is an Int order id for pay and cancel, a Pair of
     * order id and Boolean for item clicks, and Unit for retry.
     */
    val eventRelay = PublishRelay.create<Pair<Int, Any>>()

    /**
     * Adds exactly one status row per build, and each status returns a span size of 2. Fixed ids
     * are enough because only one of these rows can ever be present.
     */
    private fun addNextPageStatus(pageStatus: PageStatus) {
        when (pageStatus) {
            PageStatus.PROGRESS -> {
                val model = ProgressModelView_()
                model.id("status progress")
                model.spanSizeOverride { _, _, _ -> 2 }
                add(model)
            }
            PageStatus.LOADED -> {
                val model = SpaceModelView_()
                model.id("status loaded")
                model.spanSizeOverride { _, _, _ -> 2 }
                add(model)
            }
            PageStatus.ERROR -> {
                val model = ErrorModelViewModel_()
                model.id("status error")
                model.spanSizeOverride { _, _, _ -> 2 }
                // Retry carries no data, so the payload is Unit; lastPageRetryClicked discards it.
                model.retryClickListener {
                    eventRelay.accept(EVENT_RETRY_LAST_PAGE to Unit)
                }
                add(model)
            }
        }
    }

    override fun buildModels(
        data: OrdersListState?,
        pagedListState: PagedListState?
    ) {
        // Divider ids come from the position, so three orders give divider_0 to divider_2, while
        // order rows are keyed by order id.
        data?.ordersListUi?.forEachIndexed { index, ordersHistory ->
            val divider = Divider8Model_()
            divider.id("divider_$index")
            add(divider)
            val itemId = ordersHistory.id
            val item = OrdersHistoryItemViewModel_()
            item.id(itemId.toLong())
            item.model(ordersHistory)
            // A plain row tap sends (id, false), and the evaluate button below sends (id, true)
            // under the same code. Subscribers of itemClicked tell the two apart by the Boolean.
            item.itemClickListener(KeyedClickListener(itemId) { _ ->
                eventRelay.accept(EVENT_ITEM_CLICKED to (ordersHistory.id to false))
            })
            item.payClickListener(KeyedIdListener(itemId) { id ->
                eventRelay.accept(EVENT_PAY_ORDER_CLICKED to id)
            })
            item.cancelClickListener(KeyedIdListener(itemId) { id ->
                eventRelay.accept(EVENT_CANCEL_ORDER_CLICKED to id)
            })
            item.evaluateClickListener(KeyedIdListener(itemId) { _ ->
                eventRelay.accept(EVENT_ITEM_CLICKED to (ordersHistory.id to true))
            })
            add(item)
        }

        // With no paging state there is no status row at all.
        if (pagedListState != null) {
            addNextPageStatus(pagedListState.pageStatus)
        }
        // isNullOrEmpty is also true when data is null, so an absent list gets no closing divider.
        if (!data?.ordersListUi.isNullOrEmpty()) {
            val divider = Divider8Model_()
            divider.id("divider_end")
            add(divider)
        }
    }

    /**
     * The payload is stored as Any, so it is cast to the boxed Integer class rather than the
     * primitive one.
     */
    fun payOrderClicked(): Observable<Int> {
        return eventRelay
            .filterMapDebounce(EVENT_PAY_ORDER_CLICKED, 325L).cast(Int::class.javaObjectType)
    }

    fun cancelOrderClicked(): Observable<Int> {
        return eventRelay
            .filterMapDebounce(EVENT_CANCEL_ORDER_CLICKED, 325L).cast(Int::class.javaObjectType)
    }

    /**
     * This unchecked cast relies on the item and evaluate listeners always sending a Pair<Int,
     * Boolean> under EVENT_ITEM_CLICKED.
     */
    @Suppress("UNCHECKED_CAST")
    fun itemClicked(): Observable<Pair<Int, Boolean>> {
        return eventRelay
            .filterMapDebounce(EVENT_ITEM_CLICKED, 325L)
            .map { it as Pair<Int, Boolean> }
    }

    /**
     * Maps each retry event to Unit.
     */
    fun lastPageRetryClicked(): Observable<Unit> {
        return eventRelay
            .filterMapDebounce(EVENT_RETRY_LAST_PAGE, 325L).map { }
    }

    /**
     * Distinct codes keep the four click streams separate on the one relay.
     */
    companion object {
        private const val EVENT_CANCEL_ORDER_CLICKED = 1001
        private const val EVENT_PAY_ORDER_CLICKED = 1002
        const val EVENT_ITEM_CLICKED = 1003
        private const val EVENT_RETRY_LAST_PAGE = 1004
    }
}
