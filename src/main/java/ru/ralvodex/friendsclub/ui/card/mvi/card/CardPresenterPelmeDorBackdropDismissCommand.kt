/*
 * Schedules the SetPelmeDorShowInSession request on the presenter's onboardings model, which the
 * cast requires to be ModelOnboardingsImpl. It returns no screen action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardingsImpl

class CardPresenterPelmeDorBackdropDismissCommand(val presenter: CardPresenter) : () -> ScreenAction? {

  override fun invoke(): ScreenAction? {
    (presenter.onboardingsModel as ModelOnboardingsImpl).scheduleRequest(ModelOnboardingsImpl.Request.SetPelmeDorShowInSession)
    return null
  }
}
