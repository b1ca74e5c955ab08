package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation

/**
 * Each action carries the LceStateGeneric for one area: cashback, one operations page, or one
 * operation.
 */
sealed class WalletHistoryAction {

    data class UpdateCashbackInfo(val cashbackInfoState: LceStateGeneric<*, *>) : WalletHistoryAction()
    data class UpdateOperationsSinglePage(val state: LceStateGeneric<*, *>) : WalletHistoryAction()

    data class UpdateOperation(val operationState: LceStateGeneric<Operation, Throwable>) : WalletHistoryAction()

}
