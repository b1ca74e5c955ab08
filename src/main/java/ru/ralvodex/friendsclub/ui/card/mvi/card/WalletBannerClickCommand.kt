/*
 * Function object that, when invoked, hands its stored URL to the presenter's
 * deeplinksModel.handleDeeplink and then returns null, so it yields no ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel

class WalletBannerClickCommand(
    private val presenter: CardPresenter,
    private val deeplinkUrl: String
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        presenter.deeplinksModel.handleDeeplink(deeplinkUrl)
        return null
    }
}
