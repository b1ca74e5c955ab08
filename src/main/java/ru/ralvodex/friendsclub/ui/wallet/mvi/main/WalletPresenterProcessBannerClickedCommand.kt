/*
 * Passes the banner's link string to the presenter's deeplinks model and returns no follow-up
 * ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

class WalletPresenterProcessBannerClickedCommand(
    private val presenter: WalletPresenter,
    private val link: String
) : () -> ScreenAction? {
    override operator fun invoke(): ScreenAction? {
        presenter.deeplinksModel.handleDeeplink(link)
        return null
    }
}
