package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation

/**
 * One load state per request kind. Each may be null on its own, independently of the others.
 */
data class WalletHistoryState(
    val operationState: LceStateGeneric<Operation, Throwable>?,
    val operationsSinglePage: LceStateGeneric<*, *>?,
    val cashbackInfoState: LceStateGeneric<*, *>?
)
