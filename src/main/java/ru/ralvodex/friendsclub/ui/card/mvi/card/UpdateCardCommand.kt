/*
 * Resets the wallet's selected operation, then refreshes user experiments from the update's
 * profile phone and card number.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

class UpdateCardCommand(private val presenter: CardPresenter, private val update: UpdateCard) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        walletModel.resetSelectedOperation()
        // A null phone skips the experiments refresh, but the reset above still happens.
        update.profile.phone?.let {
            walletSettingsModel.updateUserExperiments(it, update.card.fullNumber)
        }
        return null
    }

    private val walletModel get() = presenter.walletModel
    private val walletSettingsModel get() = presenter.walletSettingsModel
}
