/*
 * Defers one of several calls until invoke. The kind value selects the branch and the type that
 * obj is cast to, and position is reused as a scroll position, a load-more argument, an order id
 * or a selected index. A mismatched obj throws ClassCastException only when invoked, not at
 * construction.
 */
package app.lambdas

import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.shop.go.Action
import ru.ralvodex.friendsclub.domain.shop.go.State
import ru.ralvodex.friendsclub.ui.core.items.EndlessRecyclerViewScrollListener
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.dialog.HistoryContactEpoxyController

class ActionThunk(
    val position: Int, val kind: Int, val obj: Any
) : ()->Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (obj as StickyHeaderLinearLayoutManager).computeScrollVectorForPosition(position)
            1 -> {
                val listener = obj as EndlessRecyclerViewScrollListener
                // Passes the listener's current page together with position, then returns Unit so
                // this branch still yields a value.
                listener.onLoadMore.invoke(listener.page, position)
                Unit
            }
            2 -> {
                val state = obj as State
                val loading = Action.CancelOrderState(LceStateGeneric.content(Unit))
                val response = state.ordersList?.content
                // Drops the order with this id from the loaded list
                val result = if (response != null) {
                    Action.OrdersState(LceStateGeneric.content(response.copy(
                        orders = response.orders.filter { it.id != position }
                    )))
                } else {
                    Action.DoNothing
                }
                // Emits the cancel state before the list update; when no orders list is loaded,
                // the second item is DoNothing.
                Observable.just(loading, result)
            }
            else -> (obj as HistoryContactEpoxyController).onPositionSelected(position)
        }
    }
}
