package ru.ralvodex.friendsclub.repository.shop

/**
 * Declares no members.
 */
interface OrderRepository
