/*
 * Starts the card screen's loading work: it queues stories, news, experiments and auto-login
 * requests, refreshes cashback, PIN and several wallet settings, and signals the wallet-open
 * relay. Work that needs the phone or card number runs only when those values are present.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import ru.ralvodex.friendsclub.domain.main.RProcModelImpl
import ru.ralvodex.friendsclub.domain.stories.Request
import ru.ralvodex.friendsclub.domain.stories.StoriesModelImpl

class OnAttachedCommand(private val presenter: CardPresenter, private val phone: String?, private val fullNumber: String?) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        storiesModel.scheduleRequest(Request.FetchShownStoriesId)
        walletModel.updateCashback()
        biometricModel.checkPinExist()
        walletSettingsModel.markWalletInfoShown()
        walletSettingsModel.dismissVersionInfo()
        walletSettingsModel.logout()
        rProcModel.scheduleRequest(RProcModelImpl.Request.FetchYantaNews)
        rProcModel.scheduleRequest(RProcModelImpl.Request.GetExperiments)
        // Experiments need both values; with only fullNumber present this is skipped, but the
        // operation status below is still selected.
        if (phone != null && fullNumber != null) {
            walletSettingsModel.updateUserExperiments(phone, fullNumber)
        }
        // Only fullNumber gates this call, and its value is not passed on.
        if (fullNumber != null) {
            walletModel.selectOperationStatus("main_screen", true)
        }
        // Emits Unit on the presenter's relay after all the model calls above have been issued.
        presenter.walletOpenRelay.accept(Unit)
        biometricModel.scheduleRequest(BiometricModelImpl.Request.GetAutoLogin)
        return null
    }

    /**
     * Each getter casts on every access, so the presenter must hold the Impl types or invocation
     * throws ClassCastException.
     */
    private val storiesModel get() = presenter.storiesModel as StoriesModelImpl
    private val walletModel get() = presenter.walletModel
    private val biometricModel get() = presenter.biometricModel as BiometricModelImpl
    private val walletSettingsModel get() = presenter.walletSettingsModel
    private val rProcModel get() = presenter.rProcModel as RProcModelImpl
}
