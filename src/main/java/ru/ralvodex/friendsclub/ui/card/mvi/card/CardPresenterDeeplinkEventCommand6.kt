package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModelImpl

class CardPresenterDeeplinkEventCommand6(val presenter: CardPresenter) : () -> ScreenAction? {

  override fun invoke(): ScreenAction? {
    (presenter.deeplinksModel as DeeplinksModelImpl).resetDeeplink()
    presenter.selectedIndexRelay.accept(-1)
    presenter.loadingRelay.accept(true)
    return null
  }
}
