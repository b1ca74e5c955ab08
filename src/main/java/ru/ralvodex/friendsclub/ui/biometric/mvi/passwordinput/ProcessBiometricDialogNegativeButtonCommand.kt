/*
 * On the biometry dialog's negative button, records biometry as not allowed and returns
 * ForceSuccess, which the reducer turns into an Ok result without a type.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl

class ProcessBiometricDialogNegativeButtonCommand(
    private val presenter: BiometricInputPresenter
) : () -> ForceSuccess {
    override fun invoke(): ForceSuccess {
        (presenter.biometricModel as BiometricModelImpl)
            .setBiometryAllowed(false)
        return ForceSuccess
    }
}
