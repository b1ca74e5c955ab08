/*
 * Runs its push route action on invoke, returning null instead of a screen action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.PushRouteAction

class CardPresenterDeeplinkEventCommand2(val action: PushRouteAction) : () -> ScreenAction? {

  override fun invoke(): ScreenAction? {
    action.invoke()
    return null
  }
}
