/*
 * Holds a members controller reference that is set later; reading it before assignment throws.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.members

internal class ViewStateDiffDispatcher {
  lateinit var controller: MembersController
}
