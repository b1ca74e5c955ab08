/*
 * A member-less screen action object; every reference is the same value.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

object BiometricDialogPositiveButton : ScreenAction()
