package ru.ralvodex.friendsclub.repository.shop

/**
 * Declares no members, so payment methods are reachable only through GoOrderRepositoryImpl.
 */
interface GoOrderRepository
