/*
 * Payload-free ScreenAction singleton, one case of the sealed hierarchy.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

object ShowBiometryDialog : ScreenAction()
