/*
 * Action holding a received code string, with data-class value equality.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp

data class SmsCodeReceived(val code: String): ScreenAction()
