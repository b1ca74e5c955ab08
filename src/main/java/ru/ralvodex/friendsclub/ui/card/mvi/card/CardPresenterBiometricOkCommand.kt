/*
 * Invokes the held root route action and returns null, so no screen action follows.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.RootRouteAction

class CardPresenterBiometricOkCommand(
  val action: RootRouteAction
) : () -> ScreenAction? {

  override fun invoke(): ScreenAction? {
    action.invoke()
    return null
  }
}
