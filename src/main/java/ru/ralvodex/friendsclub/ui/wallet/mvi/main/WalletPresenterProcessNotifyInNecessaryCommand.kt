/*
 * Calls toggleFunding on the presenter's wallet settings model and returns no follow-up
 * ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

class WalletPresenterProcessNotifyInNecessaryCommand(
    private val presenter: WalletPresenter
) : () -> ScreenAction? {
    override operator fun invoke(): ScreenAction? {
        presenter.walletSettingsModel.toggleFunding()
        return null
    }
}
