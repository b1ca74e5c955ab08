/*
 * Queues a biometric model init request, then a request to clear biometry settings, and then asks
 * the model to check whether a PIN exists, in that order.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl

class LogoutCommand(private val presenter: CardPresenter) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        biometricModel.scheduleRequest(BiometricModelImpl.Request.InitModel)
        biometricModel.scheduleRequest(BiometricModelImpl.Request.ClearBiometrySettings)
        biometricModel.checkPinExist()
        return null
    }

    private val biometricModel get() = presenter.biometricModel as BiometricModelImpl
}
