package ru.ralvodex.friendsclub.repository.sale

/**
 * Declares no members; SaleRepositoryImpl is its implementation.
 */
interface SaleRepository
