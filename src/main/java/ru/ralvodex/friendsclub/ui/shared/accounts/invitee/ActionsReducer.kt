package ru.ralvodex.friendsclub.ui.shared.accounts.invitee

/**
 * Keeps the presenter passed in at construction.
 */
class ActionsReducer(val presenter: InviteePresenter)
