/*
 * Defines the data the orders history screen renders and the user events it emits. OrderUi is one
 * order already formatted for display, OrdersListState pairs the shown rows with their Pageable,
 * and State bundles that list with loading, content, empty, error, dialog and paging flags. View
 * extends MviView<State>, so it is given State values to render while exposing one Observable per
 * user action for a presenter to subscribe to.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEstimationType
import ru.ralvodex.friendsclub.domain.entities.orders.OrderStatus
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot

object OrdersHistoryScreen {

    /**
     * Display-ready row: text fields are preformatted strings, while colors and the two quality
     * ratings are nullable and may be absent.
     */
    data class OrderUi(
        val id: Int,
        val number: String,
        val status: String,
        val statusType: OrderStatus,
        val statusVisible: Boolean,
        val statusColor: Int?,
        val statusBackgroundColor: Int?,
        val createDateTime: String,
        val shippingMethodType: ShippingMethodType,
        val shippingAddress: String,
        val shippingDateTime: String,
        val cancelButtonVisible: Boolean,
        val itemsCount: Int,
        val total: String,
        val isNotPaid: Boolean,
        val isLoading: Boolean,
        val buildQuality: Int?,
        val deliveryQuality: Int?,
        val orderEstimationType: OrderEstimationType
    )

    data class State(
        val ordersListState: OrdersListState?,
        val isLoading: Boolean,
        val isContent: Boolean,
        val isEmpty: Boolean,
        val errorState: ErrorState?,
        val newsError: Oneshot<String>?,
        val isCancelOrderDialogVisible: Boolean,
        val pageState: PagedListState?,
        val isPageLoaded: Boolean,
        val isInitialLoading: Boolean
    )

    /**
     * Keeps the displayed rows in a mutable ArrayList alongside the Pageable they belong to.
     */
    data class OrdersListState(
        val ordersListUi: ArrayList<OrderUi>,
        val pageable: Pageable
    )

    data class ErrorState(
        val errorMessage: String?
    )

    interface View : MviView<State> {
        fun onReloadClicked(): Observable<Unit>
        fun onItemOrderClicked(): Observable<Pair<Int, Boolean>>
        fun onPayOrderClicked(): Observable<Int>
        fun onCancelOrderClicked(): Observable<Int>
        fun onNewsErrorShown(): Observable<Unit>
        fun onCancelDialogPositiveButton(): Observable<Unit>
        fun onCancelDialogDismissed(): Observable<Unit>
        /**
         * Unlike the retry and reload streams, which emit Unit, this one carries an Int with each
         * next-page scroll event.
         */
        fun onNextPageScrolled(): Observable<Int>
        fun onLastPageRetryClicked(): Observable<Unit>
    }

}
