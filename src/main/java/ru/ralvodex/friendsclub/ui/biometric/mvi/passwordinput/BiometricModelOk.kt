/*
 * Payload-free singleton action, one of the sealed ScreenAction cases.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

object BiometricModelOk : ScreenAction()
