/*
 * Delegates to its push route action when invoked, and no screen action is returned.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.PushRouteAction

class CardPresenterDeeplinkEventCommand4(val action: PushRouteAction) : () -> ScreenAction? {

  override fun invoke(): ScreenAction? {
    action.invoke()
    return null
  }
}
