package ru.ralvodex.friendsclub.repository.purchases

/**
 * Strategy for purchases synchronization
 */
interface PurchaseSynchronizedStrategy {

}
