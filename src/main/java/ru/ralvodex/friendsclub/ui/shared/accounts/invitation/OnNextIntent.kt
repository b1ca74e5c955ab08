/*
 * Stateless single-object action that asks the presenter to check invitee limits.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitation

object OnNextIntent : ScreenAction()
