package ru.ralvodex.friendsclub.ui.shared.accounts.unread

/**
 * Sealed, so a `when` over actions from this package can be exhaustive.
 */
sealed class Action
