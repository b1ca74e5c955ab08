package ru.ralvodex.friendsclub.repository.shops

/**
 * Callers depend on this type; RepositoriesShopsBindings maps it to ShopsRepositoryImpl.
 */
interface ShopsRepository
