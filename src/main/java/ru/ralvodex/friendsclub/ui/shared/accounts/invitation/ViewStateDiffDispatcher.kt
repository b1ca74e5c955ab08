/*
 * Holds only a mutable controller reference, which stays null until something assigns it.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitation

internal class ViewStateDiffDispatcher {

    var controller: InvitationController? = null
}
