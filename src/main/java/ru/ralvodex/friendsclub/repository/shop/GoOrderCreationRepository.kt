package ru.ralvodex.friendsclub.repository.shop

/**
 * Has no body or members, so implementers need to provide nothing.
 */
interface GoOrderCreationRepository
