/*
 * Holds a lateinit controller reference that must be assigned before it is read.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitations

class ViewStateDiffDispatcher {
    lateinit var controller: InvitationsController
}
