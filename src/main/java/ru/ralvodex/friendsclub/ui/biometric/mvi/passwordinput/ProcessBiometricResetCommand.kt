/*
 * On BiometricReset, reschedules model initialisation and the case's strategy through
 * applyBiometricStrategy and returns nothing.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

class ProcessBiometricResetCommand(
    private val presenter: BiometricInputPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        presenter.applyBiometricStrategy()
        return null
    }
}
