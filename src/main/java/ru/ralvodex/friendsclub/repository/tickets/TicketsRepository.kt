package ru.ralvodex.friendsclub.repository.tickets

/**
 * Callers depend on this type rather than on TicketsRepositoryImpl.
 */
interface TicketsRepository
