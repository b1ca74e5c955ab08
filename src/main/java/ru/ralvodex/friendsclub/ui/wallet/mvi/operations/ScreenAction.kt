/*
 * Lists every input the operations presenter reduces: results arriving from loading, such as
 * pages, the dialog's operation and cashback info, and user events from the view. Being sealed, a
 * when over it can be checked to cover every case.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations

import androidx.paging.PagingData
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.friendsclub.domain.entities.pagination.PageableCursor
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.wallet.entities.OperationUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.PurchaseAmountProgressUi

sealed class ScreenAction {
    /**
     * Carries a whole new PagingData snapshot, which replaces the list rather than adding to it.
     */
    data class UpdateOperations(val operations: PagingData<OperationUi>) : ScreenAction()
    /**
     * The operation opened in the dialog, loaded by id.
     */
    data class UpdateOperation(val state: LceState<Operation>) : ScreenAction()
    /**
     * Paging progress of the list: the cursor of the last page loaded.
     */
    data class UpdateOperationsState(val state: LceState<PageableCursor>) : ScreenAction()
    data class OperationClicked(val operation: Operation) : ScreenAction()
    /**
     * Retries only the failed page, while RefreshPage below reloads the list.
     */
    object RetryPage : ScreenAction()
    object RefreshPage : ScreenAction()
    object CashbackButtonClicked : ScreenAction()
    object OperationDialogDismiss : ScreenAction()
    /**
     * The deeplink is a raw string, with no parsing at this point.
     */
    data class DeeplinkClicked(val deeplink: String): ScreenAction()
    object ExpandCollapsedClicked: ScreenAction()
    data class UpdateCashbackInfo(val purchaseAmountProgressUi: PurchaseAmountProgressUi) : ScreenAction()
    object GoShopClicked: ScreenAction()
    object ChangeMonthClicked : ScreenAction()
    object BackPressed : ScreenAction()
}
