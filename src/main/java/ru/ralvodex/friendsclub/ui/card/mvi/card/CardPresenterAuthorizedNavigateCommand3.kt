/*
 * Invokes its route batch action and returns null, producing no screen action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.RouteBatchAction

class CardPresenterAuthorizedNavigateCommand3(val action: RouteBatchAction) : () -> ScreenAction? {

  override fun invoke(): ScreenAction? {
    action.invoke()
    return null
  }
}
