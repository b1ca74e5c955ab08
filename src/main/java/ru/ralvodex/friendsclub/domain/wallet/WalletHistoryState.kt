/*
 * Holds the loading state of the three wallet history results side by side: one operation, a
 * single page of operations, and the cashback info. Each state carries its own Throwable error.
 */
package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.entities.wallet.Operations
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackInfo

/**
 * Every slot is nullable, so a state can carry any subset of the three results.
 */
data class WalletHistoryState(
    val operationState: LceStateGeneric<Operation, Throwable>?,
    val operationsSinglePage: LceStateGeneric<Operations, Throwable>?,
    val cashbackInfoState: LceStateGeneric<CashbackInfo, Throwable>?
)
