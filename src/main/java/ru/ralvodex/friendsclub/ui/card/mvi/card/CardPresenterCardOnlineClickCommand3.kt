/*
 * Performs the held push route action and yields null rather than a restore PIN dialog.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.PushRouteAction

class CardPresenterCardOnlineClickCommand3(val action: PushRouteAction) : () -> ShowRestorePinDialog? {

  override fun invoke(): ShowRestorePinDialog? {
    action.invoke()
    return null
  }
}
