/*
 * Refreshes wallet settings, then resets the deeplinks model and opens the wallet_fc deeplink on
 * it.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModelImpl

class StoredReferrerIdCommand(private val presenter: CardPresenter) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        presenter.walletSettingsModel.refresh()
        val deeplinksModel = presenter.deeplinksModel
        (deeplinksModel as DeeplinksModelImpl).resetDeeplink()
        deeplinksModel.openDeeplink("wallet_fc")
        return null
    }
}
