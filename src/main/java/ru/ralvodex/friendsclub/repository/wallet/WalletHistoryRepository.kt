package ru.ralvodex.friendsclub.repository.wallet

/**
 * Marker interface with no members, so getOperations can only be called on the implementation
 * type.
 */
interface WalletHistoryRepository
