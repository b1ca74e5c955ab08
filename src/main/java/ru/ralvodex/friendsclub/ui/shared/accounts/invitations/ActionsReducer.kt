/*
 * Holds the InvitationsPresenter it was built with as a read-only property and declares nothing
 * else.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitations

class ActionsReducer(val presenter: InvitationsPresenter)
