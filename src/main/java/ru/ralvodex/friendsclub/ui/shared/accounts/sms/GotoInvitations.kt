/*
 * A ScreenAction carrying an invitee string; data class equality compares that value.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.sms

data class GotoInvitations(val invitee: String) : ScreenAction()
