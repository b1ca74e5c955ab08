package ru.ralvodex.friendsclub.repository.purchases

/**
 * Declares no members, so pushPurchaseList is reachable only through PurchasesRepositoryImpl.
 */
interface PurchasesRepository {

}
