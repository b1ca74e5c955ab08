package ru.ralvodex.friendsclub.repository.shop

/**
 * Empty interface; cart operations are reachable only through ShoppingCartRepositoryImpl.
 */
interface ShoppingCartRepository {
}
