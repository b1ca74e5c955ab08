/*
 * Starts the presenter's models when the screen is attached. It issues requests in sequence for
 * bank binding, snacks, logout, profile, the wallet, operation history and cashback. No follow-up
 * ScreenAction is returned.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import ru.ralvodex.friendsclub.domain.entities.wallet.OperationStatus
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackMonth
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackScenario
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackSource
import ru.ralvodex.friendsclub.domain.profile.refresh

class WalletPresenterProcessAttachedCommand(
    private val presenter: WalletPresenter
) : () -> ScreenAction? {
    override operator fun invoke(): ScreenAction? {
        presenter.apply {
            bankBindingModel.fetchBindingBank()
            walletSettingsModel.requestSnacks()
            walletSettingsModel.logout()
            profileModel.refresh()
            profileModel.fetchProfile(false)
            // Not forced and marked initial, unlike the forced, non-initial refresh that follows a
            // successful bank linkage.
            walletModel.refreshSubject(forceUpdate = false, initial = true)
            walletHistoryModel.setOperationStatus(OperationStatus.Success)
            // Current month in the main-screen scenario; the third argument is false here, while
            // the refresh command passes true.
            walletHistoryModel.setCashbackParams(CashbackMonth.CURRENT_MONTH, CashbackScenario.MAIN_SCREEN_KD_PAY, false, CashbackSource.UNDEFINED)
        }
        return null
    }
}
