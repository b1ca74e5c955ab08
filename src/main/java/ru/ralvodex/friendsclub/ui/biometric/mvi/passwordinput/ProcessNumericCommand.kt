/*
 * Schedules an InputPin request with the pin accumulated so far, one to four digits. It logs the
 * count at debug level through Timber and returns no action.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import timber.log.Timber

class ProcessNumericCommand(
    private val presenter: BiometricInputPresenter,
    private val input: String,
    private val count: Int
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.biometricModel as BiometricModelImpl)
            .apply {
                scheduleRequest(BiometricModelImpl.Request.InputPin(input))
                Timber.d("Press (count=$count)")
            }
        return null
    }
}
