/*
 * Schedules an update of the PelmeDor never-show-again state on the onboardings model, passing the
 * event's doNotShowAgain value through unchanged. The cast demands a ModelOnboardingsImpl, and
 * null is returned.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardingsImpl

class CardPresenterPelmeDorBackdropDoNotShowAgainCommand(
  val presenter: CardPresenter,
  val doNotShowAgain: PelmeDorBackdropDoNotShowAgain
) : () -> ScreenAction? {
  override fun invoke(): ScreenAction? {
    (presenter.onboardingsModel as ModelOnboardingsImpl).scheduleRequest(
      ModelOnboardingsImpl.Request.UpdatePelmeDorNeverShowAgainState(
      state = doNotShowAgain.doNotShowAgain
    ))
    return null
  }
}
