/*
 * A member-less screen action singleton; all references are the same object.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

object AddBiometryDialogDismissed : ScreenAction()
