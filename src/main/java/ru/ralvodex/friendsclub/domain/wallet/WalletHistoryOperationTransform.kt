package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.friendsclub.domain.wallet.entities.OperationUi

/**
 * The separator step of getOperations as a function object: a date header before the first
 * operation and wherever the day changes.
 */
class WalletHistoryOperationTransform : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(before: Any?, after: Any?): Any? =
        headerBetween(before as OperationUi.Operation?, after as OperationUi.Operation?)
}
