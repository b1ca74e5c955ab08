/*
 * Holds a controller reference; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

internal class ViewStateDiffDispatcher {
    lateinit var controller: BiometricInputController
}
