/*
 * Forwards the offline card click to the presenter's wallet model and returns null.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

class CardPresenterCardOfflineClickCommand(val presenter: CardPresenter) : () -> ScreenAction? {

  override fun invoke(): ScreenAction? {
    presenter.walletModel.onCardOfflineClick()
    return null
  }
}
