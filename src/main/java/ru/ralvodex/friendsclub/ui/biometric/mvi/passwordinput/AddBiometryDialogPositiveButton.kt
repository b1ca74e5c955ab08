/*
 * A singleton screen action with no data, so there is only one value to match.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

object AddBiometryDialogPositiveButton : ScreenAction()
