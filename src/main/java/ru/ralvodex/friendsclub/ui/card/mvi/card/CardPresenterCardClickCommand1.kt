/*
 * Emits Unit on the presenter's QR code click relay, returning null.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

class CardPresenterCardClickCommand1(val presenter: CardPresenter) : () -> ScreenAction? {

  override fun invoke(): ScreenAction? {
    presenter.qrCodeClickRelay.accept(Unit)
    return null
  }
}
