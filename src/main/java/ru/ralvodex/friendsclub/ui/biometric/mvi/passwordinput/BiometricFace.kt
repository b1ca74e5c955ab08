/*
 * A single stateless screen action object with no data attached.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

object BiometricFace : ScreenAction()
