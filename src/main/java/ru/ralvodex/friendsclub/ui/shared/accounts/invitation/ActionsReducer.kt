/*
 * Holds a reference to InvitationPresenter; the class body declares no members.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitation

internal class ActionsReducer (
    private val presenter: InvitationPresenter
) {

}
