package ru.ralvodex.friendsclub.repository.sale

/**
 * Declares no members, so any type can satisfy it.
 */
interface WeeklyCatalogRepository
