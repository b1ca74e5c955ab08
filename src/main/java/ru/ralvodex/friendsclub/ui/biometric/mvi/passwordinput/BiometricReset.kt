/*
 * Another payload-free ScreenAction case, declared as a Kotlin object singleton.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

object BiometricReset : ScreenAction()
