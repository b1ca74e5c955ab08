package ru.ralvodex.friendsclub.domain.history

/**
 * Declares no members; DomainPurchaseHistoryModule binds it to HistoryModelImpl as a singleton.
 */
interface HistoryModel {
}
