/*
 * Runs the router's push command, then returns ClearBioAuth so the reducer resets startBioAuth to
 * Oneshot(null).
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

class ProcessBiometricAuthClearPinResultCommand1(
    private val command: () -> Unit
) : () -> ClearBioAuth {
    override fun invoke(): ClearBioAuth {
        command.invoke()
        return ClearBioAuth
    }
}
