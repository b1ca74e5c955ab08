package ru.ralvodex.friendsclub.domain.wallet

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationStatus
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationType
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackMonth
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackScenario
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackSource

interface WalletHistoryModel {

    /**
     * The element type is left open, so callers receive untyped items from this stream.
     */
    fun loadOperations(type: String, status: OperationStatus, page: Int): Observable<*>
    fun observeOperations(): Observable<LceStateGeneric<*, *>>
    fun observeStatus(): Observable<StatusHistoryRequest>

    fun setOperationStatus(status: OperationStatus)

    fun observeCashback(): Observable<LceStateGeneric<*, *>>

    fun setCashbackParams(
            month: CashbackMonth,
            scenario: CashbackScenario,
            switchedOn: Boolean,
            source: CashbackSource
    )

    fun setOperationType(
            id: Int,
            walletOpType: OperationType
    )

    /**
     * This model also exposes UpreadState, the same state type used for form requests.
     */
    fun observeState(): Observable<UpreadState>

    /**
     * Values are typed Any, so fields of different types can share one map.
     */
    fun saveDraftFields(draftFields: Map<String, Any>)

}
