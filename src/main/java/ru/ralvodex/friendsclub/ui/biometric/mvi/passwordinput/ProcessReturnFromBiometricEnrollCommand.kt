/*
 * After returning from biometric enrollment, marks biometry allowed only if auth is now available,
 * then always returns ForceSuccess so that an Ok result is published.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl

class ProcessReturnFromBiometricEnrollCommand(
    private val isBiometryAvailable: Boolean,
    private val presenter: BiometricInputPresenter
) : () -> ForceSuccess {
    override fun invoke(): ForceSuccess {
        if (isBiometryAvailable) {
            (presenter.biometricModel as BiometricModelImpl)
                .setBiometryAllowed(true)
        }
        return ForceSuccess
    }
}
