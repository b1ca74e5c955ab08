/*
 * Action carrying a Long time, whereas ViewState.smsTimeOut holds an Int.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp

data class UpdateSmsTimeOutState(val time: Long): ScreenAction()
