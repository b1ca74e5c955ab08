/*
 * Holds a BiometricInputPresenter reference but declares no members that use it.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

class ActionsReducer(private val presenter: BiometricInputPresenter) {

}
