package ru.ralvodex.friendsclub.domain.shared.accounts

/**
 * Declares no members. DomainSharedAccountModule binds it to ModelSharedAccountImpl.
 */
interface ModelSharedAccount
