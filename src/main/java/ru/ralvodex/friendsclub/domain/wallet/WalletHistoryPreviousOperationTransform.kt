package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.friendsclub.domain.entities.wallet.Operation

/**
 * The paging step of getOperations as a function object: each loaded operation becomes its UI
 * item.
 */
class WalletHistoryPreviousOperationTransform : suspend (Any) -> Any {
    override suspend fun invoke(operation: Any): Any = (operation as Operation).toOperationUi()
}
