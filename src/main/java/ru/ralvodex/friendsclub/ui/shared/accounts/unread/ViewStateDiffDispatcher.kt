/*
 * Holds a lateinit UnreadController; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.unread

internal class ViewStateDiffDispatcher() {

    lateinit var controller: UnreadController

}
