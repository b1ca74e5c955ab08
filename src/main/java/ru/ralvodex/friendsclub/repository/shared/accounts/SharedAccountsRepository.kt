package ru.ralvodex.friendsclub.repository.shared.accounts

/**
 * Declares no members, so code holding only this type can call nothing on the implementation.
 */
interface SharedAccountsRepository
