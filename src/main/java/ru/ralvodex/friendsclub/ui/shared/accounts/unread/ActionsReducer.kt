package ru.ralvodex.friendsclub.ui.shared.accounts.unread

/**
 * Bound at construction to one UnreadPresenter instance.
 */
class ActionsReducer(
        private val presenter: UnreadPresenter
) {

}
