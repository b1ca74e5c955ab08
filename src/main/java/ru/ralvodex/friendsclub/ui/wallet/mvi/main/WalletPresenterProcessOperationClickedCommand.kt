/*
 * Passes the clicked operation's id and operation type to the wallet history model's
 * setOperationType. No follow-up ScreenAction is returned.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

class WalletPresenterProcessOperationClickedCommand(
    private val presenter: WalletPresenter,
    private val action: ScreenAction.OperationClicked
) : () -> ScreenAction? {
    override operator fun invoke(): ScreenAction? {
        presenter.walletHistoryModel.setOperationType(action.operation.id, action.operation.operationType)
        return null
    }
}
