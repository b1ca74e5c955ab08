/*
 * Handles a successful user-started biometric check. It publishes an Ok result of type BIOMETRY
 * for the screen's case and marks biometry as allowed.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricResult
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricType

class ProcessBiometricAuthResultCommand2(
    private val presenter: BiometricInputPresenter
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.biometricModel as BiometricModelImpl).resultRelay.accept(
            BiometricResult.Ok(
                presenter.params.case,
                BiometricType.BIOMETRY
            )
        )
        (presenter.biometricModel as BiometricModelImpl)
            .setBiometryAllowed(true)
        // The current local time, formatted as year-month-day then 24-hour hours:minutes:seconds,
        // is scheduled as SetLastBiometricTime after the result is published.
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            .format(LocalDateTime.now()).apply {
                (presenter.biometricModel as BiometricModelImpl)
                    .scheduleRequest(BiometricModelImpl.Request.SetLastBiometricTime(this))
            }
        return null
    }
}
