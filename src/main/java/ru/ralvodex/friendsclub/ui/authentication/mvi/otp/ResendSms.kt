/*
 * Singleton action with no payload; all references compare equal.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp

object ResendSms: ScreenAction()
