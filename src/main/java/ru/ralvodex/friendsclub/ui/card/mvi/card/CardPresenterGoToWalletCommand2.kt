/*
 * Executes the push route action passed in and returns a null screen action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.PushRouteAction

class CardPresenterGoToWalletCommand2(
  val action: PushRouteAction
) : () -> ScreenAction? {
  override fun invoke(): ScreenAction? {
    action.invoke()
    return null
  }
}
