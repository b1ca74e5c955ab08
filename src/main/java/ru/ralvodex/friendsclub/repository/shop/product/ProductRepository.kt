package ru.ralvodex.friendsclub.repository.shop.product

/**
 * It adds nothing to FavoriteRepository. The bindings resolve both interfaces to
 * ProductRepositoryImpl.
 */
interface ProductRepository : FavoriteRepository
