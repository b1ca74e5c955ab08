/*
 * Selects the main screen operation status on the wallet model, passing the current network
 * connectivity read through an AndroidConnectivityService cast.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.util.AndroidConnectivityService

class UserAuthorizedCommand(private val presenter: CardPresenter) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        presenter.walletModel.selectOperationStatus("main_screen", (presenter.connectivityService as AndroidConnectivityService).isNetworkConnected)
        return null
    }
}
