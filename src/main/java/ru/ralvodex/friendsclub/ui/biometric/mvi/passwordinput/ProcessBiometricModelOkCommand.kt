/*
 * Reacts to the model's Exit command, which reaches the reducer as BiometricModelOk. It publishes
 * an Ok result of type PIN for the screen's case on the model's result relay and returns no
 * action.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricResult
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricType

class ProcessBiometricModelOkCommand(
    private val presenter: BiometricInputPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.biometricModel as BiometricModelImpl)
            .resultRelay.accept(
                BiometricResult.Ok(
                    presenter.params.case,
                    BiometricType.PIN
                )
            )
        return null
    }
}
