/*
 * Asks the deeplinks model to open the personal promotions deeplink path and returns no screen
 * action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

class PersonalPromotionsClickedCommand(private val presenter: CardPresenter) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        deeplinksModel.openDeeplink("promo/personal")
        return null
    }

    private val deeplinksModel get() = presenter.deeplinksModel
}
