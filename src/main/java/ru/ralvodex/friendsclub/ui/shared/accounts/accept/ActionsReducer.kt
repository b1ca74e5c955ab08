/*
 * Holds a reference to AcceptInvitationPresenter; the class body declares no members.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.accept

internal class ActionsReducer (
    private val presenter: AcceptInvitationPresenter
) {

}
