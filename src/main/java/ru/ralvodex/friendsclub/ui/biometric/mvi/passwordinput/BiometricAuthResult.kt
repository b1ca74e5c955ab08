/*
 * A screen action wrapping a single BioAuthResult, compared by that value.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

data class BiometricAuthResult(val result: BioAuthResult) : ScreenAction()
