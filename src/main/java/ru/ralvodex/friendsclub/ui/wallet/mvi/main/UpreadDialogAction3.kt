/*
 * Pushes the route held by the wrapped action and returns null, so nothing follows it.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import app.ui.actions.PushRouteAction

class UpreadDialogAction3(
  private val action: PushRouteAction
) : () -> ScreenAction? {
  override fun invoke(): ScreenAction? {
    action.invoke()
    return null
  }
}
