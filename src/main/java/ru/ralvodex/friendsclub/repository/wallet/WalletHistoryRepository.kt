/*
 * Declares the wallet history calls as RxJava Singles: a filtered list of operations, one
 * operation by id and type, and cashback info, either from typed parameters or from a loose map.
 */
package ru.ralvodex.friendsclub.repository.wallet

import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationType
import ru.ralvodex.friendsclub.domain.entities.wallet.Operations
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationsFilter
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackMonth
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackScenario
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackSource

/**
 * The wallet's operation history and cashback info, read from the wallet SDK.
 */
interface WalletHistoryRepository {
    /**
     * Both arguments may be null; WalletHistoryRepositoryImpl forwards id to the wallet as the
     * page cursor and treats a null filter as no filtering.
     */
    fun getOperations(id: String?, filter: OperationsFilter?): Single<Operations>

    fun loadOperation(id: Int, type: OperationType): Single<Operation>

    fun loadCashbackInfo(
        prevMonth: CashbackMonth,
        scenario: CashbackScenario,
        collapsed: Boolean,
        source: CashbackSource
    ): Single<CashbackInfo>

    /**
     * Untyped alternative to the overload above, for callers that hold their parameters as a map.
     */
    fun loadCashbackInfo(parameters: Map<*, *>): Single<CashbackInfo>
}
