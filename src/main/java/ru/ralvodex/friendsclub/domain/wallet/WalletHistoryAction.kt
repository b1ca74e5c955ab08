/*
 * Sealed set of actions, each wrapping the load state of one result with Throwable as the error
 * type, so a when over it can cover all three cases.
 */
package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.entities.wallet.Operations
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackInfo

sealed class WalletHistoryAction {

    data class UpdateCashbackInfo(val cashbackInfoState: LceStateGeneric<CashbackInfo, Throwable>) : WalletHistoryAction()
    data class UpdateOperationsSinglePage(val state: LceStateGeneric<Operations, Throwable>) : WalletHistoryAction()

    /**
     * Holds the state of one Operation rather than a page of them.
     */
    data class UpdateOperation(val operationState: LceStateGeneric<Operation, Throwable>) : WalletHistoryAction()

}
