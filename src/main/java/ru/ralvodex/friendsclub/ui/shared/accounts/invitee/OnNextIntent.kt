/*
 * The action emitted when the view reports a next click.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitee

object OnNextIntent : ScreenAction()
