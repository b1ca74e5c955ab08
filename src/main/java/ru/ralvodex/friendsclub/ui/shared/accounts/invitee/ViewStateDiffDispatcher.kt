/*
 * Holds a controller that must be assigned before it is read, or the read throws.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitee

class ViewStateDiffDispatcher {
    lateinit var controller: InviteeController
}
