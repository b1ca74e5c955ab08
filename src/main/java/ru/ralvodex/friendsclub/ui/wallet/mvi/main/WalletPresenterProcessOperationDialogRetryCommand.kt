/*
 * Passes the retry action's id and type to the wallet history model's setOperationType. No
 * follow-up ScreenAction is returned.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

class WalletPresenterProcessOperationDialogRetryCommand(
    private val presenter: WalletPresenter,
    private val action: ScreenAction.OperationDialogRetry
) : () -> ScreenAction? {
    override operator fun invoke(): ScreenAction? {
        presenter.walletHistoryModel.setOperationType(action.id, action.type)
        return null
    }
}
