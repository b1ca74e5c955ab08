/*
 * Singleton ScreenAction with no data; every reference shares one instance.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

object BiometricRepeat : ScreenAction()
