/*
 * Invokes the held push route action, and the resulting screen action is always null.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.PushRouteAction

class CardPresenterDeeplinkEventCommand1(val action: PushRouteAction) : () -> ScreenAction? {

  override fun invoke(): ScreenAction? {
    action.invoke()
    return null
  }
}
