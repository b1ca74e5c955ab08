/*
 * Maps each screen action to the presenter method that handles it, which returns the next state
 * and a deferred command.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.unavailable

/**
 * Handles screen actions
 */
class ActionsReducer(@JvmField val presenter: WalletUnavailablePresenter) {

    fun reduce(
        previousState: WalletUnavailableScreen.ViewState,
        action: ScreenAction
    ): Pair<WalletUnavailableScreen.ViewState, () -> ScreenAction?> = when (action) {
        is ScreenAction.Close -> presenter.processClose(previousState, action)
    }
}
