/*
 * A singleton screen action with no payload, matched by identity alone.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

object BiometricError : ScreenAction()
