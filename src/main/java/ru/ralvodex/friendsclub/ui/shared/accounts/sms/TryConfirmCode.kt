/*
 * Action whose command schedules the SMS confirm request for the code.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.sms

object TryConfirmCode : ScreenAction()
