/*
 * A stateless singleton screen action with no fields or behaviour.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

object BiometricDialogNegativeButton : ScreenAction()
