/*
 * Defines the contract between the order history screen and its presenter. Params fixes the
 * starting tab, ViewState holds everything the view renders, and View exposes each user gesture as
 * an Observable stream.
 */
package go.order

import go.order.entity.GoOrderListItemUi
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

class GoOrderHistoryScreen {

    data class Params(
        val showActive: Boolean
    )

    /**
     * pageState, content and emptyState are nullable, so a state may carry no list, paging info or
     * empty-screen text at all.
     */
    data class ViewState(
        val isActive: Boolean,
        val pageState: PagedListState?,
        val content: List<GoOrderListItemUi?>?,
        val emptyState: OrderHistoryEmpty?,
        val isError: Boolean,
        val isPageLoaded: Boolean,
        val isLoading: Boolean,
        val resetPagination: SingleEvent<Unit>?
    )

    data class OrderHistoryEmpty(
        val title: String,
        val description: String,
        val buttonTitle: String?
    )

    /**
     * onTabSelected emits a Boolean and onNextPageScrolled an Int, matching the
     * TabSelected(isActive) and LoadPage(page) payloads in ScreenAction.
     */
    interface View : MviView<ViewState> {
        fun onBackClicked(): Observable<Unit>
        fun onReloadClicked(): Observable<Unit>
        fun onGoToCatalogClicked(): Observable<Unit>
        fun onTabSelected(): Observable<Boolean>
        fun onOrderClicked(): Observable<GoOrderListItemUi>
        fun onPayOrderClicked(): Observable<GoOrderListItemUi>
        fun onNextPageScrolled(): Observable<Int>
        fun onRateOrderClicked(): Observable<GoOrderListItemUi>
    }
}
