/*
 * Toggles the stories setting on the wallet settings model when invoked and returns no screen
 * action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

class NeedUpdateDismissCommand(private val presenter: CardPresenter) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        walletSettingsModel.toggleStories()
        return null
    }

    private val walletSettingsModel get() = presenter.walletSettingsModel
}
