/*
 * Sets the wallet history model's operation status to Success, as the attach and refresh commands
 * also do. Returns no follow-up ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import ru.ralvodex.friendsclub.domain.entities.wallet.OperationStatus

class WalletPresenterProcessOperationsReloadClickedCommand(
    private val presenter: WalletPresenter
) : () -> ScreenAction? {
    override operator fun invoke(): ScreenAction? {
        presenter.walletHistoryModel.setOperationStatus(OperationStatus.Success)
        return null
    }
}
