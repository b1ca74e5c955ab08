/*
 * Handles a successful biometric check in the clear-PIN scenario. It re-initialises the biometric
 * model and then schedules the switch-on strategy, in that order. It then returns ClearBioAuth to
 * reset startBioAuth.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl

class ProcessBiometricAuthClearPinResultCommand2(
    private val presenter: BiometricInputPresenter
) : () -> ClearBioAuth {
    override fun invoke(): ClearBioAuth {
        (presenter.biometricModel as BiometricModelImpl)
            .run {
                scheduleRequest(BiometricModelImpl.Request.InitModel)
                scheduleRequest(BiometricModelImpl.Request.SetSwitchOnStrategy)
            }
        return ClearBioAuth
    }
}
