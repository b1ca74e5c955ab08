/*
 * Invokes the push route action, and the nullable restore PIN dialog result is always null.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.PushRouteAction

class CardPresenterCardOnlineClickCommand2(val action: PushRouteAction) : () -> ShowRestorePinDialog? {

  override fun invoke(): ShowRestorePinDialog? {
    action.invoke()
    return null
  }
}
