/*
 * Invokes the PushRouteAction, then returns ClearDeeplinks as the follow-up action for the caller.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import app.ui.actions.PushRouteAction

internal class ProcessDeeplinkEventCommand4(
  private val action: PushRouteAction
) : () -> ClearDeeplinks {
  override fun invoke(): ClearDeeplinks {
    action()
    return ClearDeeplinks
  }
}
