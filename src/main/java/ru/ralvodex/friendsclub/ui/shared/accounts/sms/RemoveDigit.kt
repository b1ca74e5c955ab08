/*
 * Action that removes the last code digit; reduce returns no command.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.sms

object RemoveDigit : ScreenAction()
