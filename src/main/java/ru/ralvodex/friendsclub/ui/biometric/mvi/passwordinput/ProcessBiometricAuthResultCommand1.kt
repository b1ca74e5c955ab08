/*
 * Used when user-started biometric authentication is cancelled or ends in Error, and returns no
 * further action.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricCase
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricResult
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricType

class ProcessBiometricAuthResultCommand1(
    private val presenter: BiometricInputPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        val biometricCase = presenter.params.case
        // Only the SWITCH_ON case publishes an Ok result of type PIN on the model's result relay;
        // every other case publishes nothing, so the cancel or error is not reported as a result.
        if (biometricCase == BiometricCase.SWITCH_ON) {
            (presenter.biometricModel as BiometricModelImpl).resultRelay.accept(
                BiometricResult.Ok(
                    biometricCase,
                    BiometricType.PIN
                )
            )
        }
        return null
    }
}
