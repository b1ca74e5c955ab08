package ru.ralvodex.friendsclub.repository.shop

/**
 * Declares no members; the update methods exist only on DeliveryRepositoryImpl.
 */
interface DeliveryRepository {
}
