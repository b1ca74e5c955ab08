/*
 * Refreshes the wallet screen. It requests snacks, refreshes the wallet subject without forcing
 * it, and sets cashback parameters for the current month. The operation status is set to Success
 * only when the list is of the Wallet type.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import ru.ralvodex.friendsclub.domain.entities.wallet.OperationStatus
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackMonth
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackScenario
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackSource

class WalletPresenterProcessRefreshCommand(
    private val presenter: WalletPresenter,
    private val viewState: WalletScreen.ViewState
) : () -> ScreenAction? {
    override operator fun invoke(): ScreenAction? {
        presenter.apply {
            // Inside this block, walletSettingsModel and walletModel resolve through the outer
            // presenter receiver. Only setOperationStatus and setCashbackParams are called on the
            // history model.
            walletHistoryModel.apply {
                walletSettingsModel.requestSnacks()
                walletModel.refreshSubject(forceUpdate = false, initial = true)
                // For any list type other than Wallet, the setOperationStatus call is skipped.
                if (viewState.walletListState is WalletScreen.WalletListType.Wallet) {
                    setOperationStatus(OperationStatus.Success)
                }
                // Unlike the attach command, the third argument is true here.
                setCashbackParams(CashbackMonth.CURRENT_MONTH, CashbackScenario.MAIN_SCREEN_KD_PAY, true, CashbackSource.UNDEFINED)
            }
        }
        return null
    }
}
