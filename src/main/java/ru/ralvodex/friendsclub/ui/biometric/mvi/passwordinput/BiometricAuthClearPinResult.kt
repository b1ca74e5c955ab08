/*
 * A data-class screen action carrying one prompt outcome; equality compares that outcome.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

data class BiometricAuthClearPinResult(val result: BioAuthResult) : ScreenAction()
