package ru.ralvodex.friendsclub.domain.wallet

import androidx.paging.PagingData
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.pagination.PageableCursor
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationStatus
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationType
import ru.ralvodex.friendsclub.domain.entities.wallet.Operations
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackMonth
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackScenario
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackSource
import ru.ralvodex.friendsclub.domain.wallet.entities.OperationUi

interface WalletHistoryModel {

    /**
     * The paged operation history, with date headers between days.
     */
    fun getOperations(walletId: String?, status: OperationStatus?, pageSize: Int): Observable<PagingData<OperationUi>>

    /**
     * Paging progress of getOperations: the cursor of the last page loaded.
     */
    fun observeStatus(): Observable<LceStateGeneric<PageableCursor, Throwable>>

    fun setOperationStatus(status: OperationStatus?)

    /**
     * The single page requested by setOperationStatus.
     */
    fun observeState(): Observable<LceStateGeneric<Operations, Throwable>>

    /**
     * Loads one operation; the result arrives through observeOperations.
     */
    fun setOperationType(
            id: Int,
            type: OperationType
    )

    fun observeOperations(): Observable<LceStateGeneric<Operation, Throwable>>

    fun setCashbackParams(
            prevMonth: CashbackMonth,
            scenario: CashbackScenario,
            collapsed: Boolean,
            source: CashbackSource
    )

    fun observeCashback(): Observable<LceStateGeneric<CashbackInfo, Throwable>>

    /**
     * Loads the cashback info for the parameters of a deeplink; the result arrives through
     * observeCashback.
     */
    fun saveDraftFields(parameters: Map<String, Any>)

}
