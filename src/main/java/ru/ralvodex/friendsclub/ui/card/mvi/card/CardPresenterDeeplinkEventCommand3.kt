/*
 * Invokes the push route action given at construction and returns no screen action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.PushRouteAction

class CardPresenterDeeplinkEventCommand3(val action: PushRouteAction) : () -> ScreenAction? {

  override fun invoke(): ScreenAction? {
    action.invoke()
    return null
  }
}
