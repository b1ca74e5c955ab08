/*
 * Holds the AcceptInvitationController it serves; controller must be assigned before it is read,
 * or lateinit throws.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.accept

internal class ViewStateDiffDispatcher() {


    lateinit var controller: AcceptInvitationController

}
