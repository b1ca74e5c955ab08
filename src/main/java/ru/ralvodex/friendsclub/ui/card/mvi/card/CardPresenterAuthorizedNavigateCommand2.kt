/*
 * Runs the held route batch action on invoke and yields no screen action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.RouteBatchAction

class CardPresenterAuthorizedNavigateCommand2(
  val action: RouteBatchAction
) : () -> ScreenAction? {

  override fun invoke(): ScreenAction? {
    action.invoke()
    return null
  }
}
