package ru.ralvodex.friendsclub.ui.shared.accounts.unread

/**
 * A singleton with no payload, so every occurrence is equal to every other.
 */
object NewInvitationIntent : Action()
