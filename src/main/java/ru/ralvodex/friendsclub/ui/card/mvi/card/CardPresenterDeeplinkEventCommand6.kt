/*
 * Resets the deeplinks model's deeplink, then pushes -1 into the forced story id relay and true
 * into the onboarding-shown relay. It returns null.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModelImpl

class CardPresenterDeeplinkEventCommand6(val presenter: CardPresenter) : () -> ScreenAction? {

  override fun invoke(): ScreenAction? {
    (presenter.deeplinksModel as DeeplinksModelImpl).resetDeeplink()
    presenter.forcedStoryIdRelay.accept(-1)
    presenter.onboardingShownRelay.accept(true)
    return null
  }
}
