/*
 * Runs the wrapped route push action, then returns null so no screen action follows.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import app.ui.actions.PushRouteAction

class UpreadDialogAction1(
  private val action: PushRouteAction
) : () -> ScreenAction? {
  override fun invoke(): ScreenAction? {
    action.invoke()
    return null
  }
}
