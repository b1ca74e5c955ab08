/*
 * Passes the fixed operations deeplink to the presenter's deeplinks model and returns no follow-up
 * ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

class WalletPresenterProcessAllOperationClickedCommand(
    private val presenter: WalletPresenter
) : () -> ScreenAction? {
    override operator fun invoke(): ScreenAction? {
        presenter.deeplinksModel.handleDeeplink("wallet_fc/operations")
        return null
    }
}
