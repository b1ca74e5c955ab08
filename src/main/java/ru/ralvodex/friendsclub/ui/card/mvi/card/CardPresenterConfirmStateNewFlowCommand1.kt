/*
 * Invokes the wrapped controller actions and returns null, so no screen action is produced.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.ControllerActions

class CardPresenterConfirmStateNewFlowCommand1(val action: ControllerActions) : () -> ScreenAction? {

  override fun invoke(): ScreenAction? {
    action.invoke()
    return null
  }
}
