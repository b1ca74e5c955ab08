/*
 * Sets out the operations screen's contract: the state the view renders, the input streams it
 * exposes, the placeholder variants and the start parameters. The view's streams line up with
 * ScreenAction cases such as BackPressed, RefreshPage, RetryPage and OperationClicked.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations

import androidx.paging.PagingData
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.wallet.entities.OperationUi
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.PurchaseAmountProgressUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.dialog.OperationDialogState

class OperationsScreen {

    /**
     * Most fields are nullable, and null means that part has no value; nextCursor alone is a var
     * and defaults to null.
     */
    data class ViewState(
        val operations: PagingData<OperationUi>?,
        val placeholderState: PlaceholderState?,
        val listLoading: Boolean,
        val listError: Boolean,
        val pagingRetry: SingleEvent<Unit>?,
        val operationDialogState: OperationDialogState?,
        val purchaseAmountProgressUi: PurchaseAmountProgressUi?,
        var nextCursor: String? = null
    )

    interface View : MviView<ViewState> {
        val backClicks: Observable<Unit>
        val refreshClicks: Observable<Unit>
        /** Retry taps in the paging footer. */
        val retryClicks: Observable<Unit>
        /**
         * Emits the tapped Operation object itself, so no lookup by id is needed to handle the
         * tap.
         */
        val operationClick: Observable<Operation>
        val changeMonthClicks: Observable<Unit>
        val cashbackButtonClicks: Observable<Unit>
        val goShopClicks: Observable<Unit>
        val closeOperationDialogClicks: Observable<Unit>
    }

    /**
     * Exactly one of the four variants applies at a time; only Error and Empty carry texts and an
     * image.
     */
    sealed class PlaceholderState {
        object Loading : PlaceholderState()
        /**
         * buttonTitle is non-null here but nullable in Empty, so an error placeholder always has a
         * button label.
         */
        data class Error(
            val title: String?,
            val description: String?,
            val buttonTitle: String,
            // drawable resource id
            val image: Int = 2131231539
        ) : PlaceholderState()

        data class Empty(
            val title: String?,
            val description: String?,
            val buttonTitle: String?,
            // drawable resource id
            val image: Int = 2131231538
        ) : PlaceholderState()

        /**
         * Carries no data, unlike Error and Empty.
         */
        object Content : PlaceholderState()
    }

    /**
     * Model to pass someInitialArgs to presenter
     */
    data class Params(
        val parameters: String?
    )
}
