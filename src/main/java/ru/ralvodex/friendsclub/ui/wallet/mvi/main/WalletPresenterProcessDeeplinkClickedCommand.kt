/*
 * Passes the clicked action's deeplink to the presenter's deeplinks model and returns no follow-up
 * ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

class WalletPresenterProcessDeeplinkClickedCommand(
    private val presenter: WalletPresenter,
    private val action: ScreenAction.DeeplinkClicked
) : () -> ScreenAction? {
    override operator fun invoke(): ScreenAction? {
        presenter.deeplinksModel.handleDeeplink(action.deeplink)
        return null
    }
}
