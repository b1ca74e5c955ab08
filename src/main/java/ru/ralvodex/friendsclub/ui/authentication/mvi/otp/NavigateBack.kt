/*
 * Screen action with no data, declared as a singleton object.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp

internal object NavigateBack : ScreenAction()
