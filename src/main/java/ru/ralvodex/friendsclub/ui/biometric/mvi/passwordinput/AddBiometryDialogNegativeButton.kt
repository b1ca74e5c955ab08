/*
 * Another stateless screen action object, with no fields or behaviour of its own.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

object AddBiometryDialogNegativeButton : ScreenAction()
