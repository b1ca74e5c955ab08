package ru.ralvodex.friendsclub.repository.shop

/**
 * Has no members; updateShoppingCart is callable only on ShoppingCartUpdateRepositoryImpl.
 */
interface ShoppingCartUpdateRepository {
}
