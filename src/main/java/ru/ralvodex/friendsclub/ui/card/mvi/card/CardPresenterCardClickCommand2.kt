/*
 * Runs its route batch action when invoked and always returns null, emitting no action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.RouteBatchAction

class CardPresenterCardClickCommand2(val action: RouteBatchAction) : () -> ScreenAction? {

  override fun invoke(): ScreenAction? {
    action.invoke()
    return null
  }
}
