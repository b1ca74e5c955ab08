package ru.ralvodex.friendsclub.repository.wallet

/**
 * Declares no members and has no implementation here.
 */
interface UpreadRepository
