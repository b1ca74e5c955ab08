/*
 * Publishes an Ok result for the screen's case with no biometric type given. It is reached from
 * ShowBiometryDialog when the biometric state is not usable, from the dialogs' negative buttons
 * and from returning from enrollment.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricResult

class ProcessForceSuccessCommand(
    private val presenter: BiometricInputPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.biometricModel as BiometricModelImpl)
            .resultRelay.accept(
                BiometricResult.Ok(
                    presenter.params.case
                )
            )
        return null
    }
}
