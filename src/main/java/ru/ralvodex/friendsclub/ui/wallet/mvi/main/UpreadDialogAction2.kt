/*
 * Invokes the wrapped route push action and returns null, giving no further screen action.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import app.ui.actions.PushRouteAction

class UpreadDialogAction2(
  private val action: PushRouteAction
) : () -> ScreenAction? {
  override fun invoke(): ScreenAction? {
    action.invoke()
    return null
  }
}
