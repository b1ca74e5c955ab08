/*
 * Holds an optional InviteSmsController reference, null until one is assigned.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.sms

class ViewStateDiffDispatcher {
  var controller: InviteSmsController? = null
}
