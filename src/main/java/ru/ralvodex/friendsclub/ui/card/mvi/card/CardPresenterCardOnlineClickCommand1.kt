/*
 * Runs the route batch action, then returns null instead of a restore PIN dialog.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.RouteBatchAction

class CardPresenterCardOnlineClickCommand1(val action: RouteBatchAction) : () -> ShowRestorePinDialog? {

  override fun invoke(): ShowRestorePinDialog? {
    action.invoke()
    return null
  }
}
