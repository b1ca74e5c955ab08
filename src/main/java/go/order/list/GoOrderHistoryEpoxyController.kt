/*
 * Builds the order history list from three inputs: a loading flag, the orders and the paging
 * state. While loading, the list shows only three placeholder cards. Otherwise each order becomes
 * a card, followed by a single footer that reflects the next page's status. User actions are not
 * handled here. They are pushed into the shared relay as pairs of an integer code and a payload,
 * for a subscriber outside this class to interpret.
 */
package go.order.list

import android.graphics.Color
import com.airbnb.epoxy.Typed3EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import go.order.entity.GoOrderListItemUi
import go.order.list.model.GoOrderModelViewModel_
import go.order.list.model.GoOrderModelViewPlaceholderModel_
import ru.ralvodex.friendsclub.ui.core.entities.PageStatus
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.views.pagination.ErrorModelViewModel_
import ru.ralvodex.friendsclub.ui.core.views.pagination.ProgressModelView_
import ru.ralvodex.friendsclub.ui.core.views.pagination.SpaceModelView_

class GoOrderHistoryEpoxyController(
    val eventRelay: PublishRelay<Pair<Int, Any>>
) : Typed3EpoxyController<Boolean, List<GoOrderListItemUi>?, PagedListState?>() {

    override fun buildModels(
        isLoading: Boolean,
        orders: List<GoOrderListItemUi>?,
        pagedListState: PagedListState?
    ) {
        if (isLoading) {
            // The fixed ids placeholder_0 to placeholder_2 keep the same three models stable
            // across rebuilds, so Epoxy's diffing matches them instead of replacing them.
            repeat(3) { index ->
                GoOrderModelViewPlaceholderModel_()
                    .id("placeholder_$index")
                    .addTo(this)
            }
        } else {
            // A null list adds no cards, but the footer below still appears whenever a paging
            // state is present.
            if (orders != null) {
                addOrders(orders)
            }
            if (pagedListState != null) {
                addNextPageStatus(pagedListState.pageStatus)
            }
        }
    }

    /**
     * Each status maps to one footer with its own fixed id, so a status change swaps the footer.
     * The span override returns 2 whatever the grid's span count.
     */
    private fun addNextPageStatus(pageStatus: PageStatus) {
        when (pageStatus) {
            PageStatus.LOADED -> {
                SpaceModelView_()
                    .id("status loaded")
                    .spanSizeOverride { _, _, _ -> 2 }
                    .addTo(this)
            }
            PageStatus.PROGRESS -> {
                ProgressModelView_()
                    .id("status progress")
                    .spanSizeOverride { _, _, _ -> 2 }
                    .addTo(this)
            }
            PageStatus.ERROR -> {
                // Retry emits code 0 with Unit as the payload, because no order is involved.
                ErrorModelViewModel_()
                    .id("status error")
                    .retryClickListener { eventRelay.accept(0 to Unit) }
                    .spanSizeOverride { _, _, _ -> 2 }
                    .addTo(this)
            }
        }
    }

    private fun addOrders(orders: List<GoOrderListItemUi>) {
        orders.forEach { order ->
            // A missing or unparsable color shows the status text in its default color
            val color = try {
                Color.parseColor(order.statusColor)
            } catch (e: Exception) {
                null
            }
            // The order id becomes the model id, so ids must be unique within the list. The
            // callbacks send code 5 for the card, 6 for pay and 9 for rate, each with the order
            // itself as the payload.
            val model = GoOrderModelViewModel_()
                .id(order.id.toLong())
                .orderNumber(order.orderNumber)
                .creationDate(order.creationDate)
                .service(order.serviceId)
                .status(order.statusName)
                .statusColor(color)
                .statusVisible(order.statusVisible)
                .delivery(order.deliveryDateTime)
                .evaluation(order.evaluation)
                .payButtonVisible(order.payButtonVisible)
                .rateButtonVisible(order.rateButtonVisible)
                .clickListener { _ -> eventRelay.accept(5 to order) }
                .payButtonListener { _ -> eventRelay.accept(6 to order) }
                .rateButtonListener { _ -> eventRelay.accept(9 to order) }

            model.addTo(this)
        }
    }
}
