/*
 * Invokes the RouteBatchAction, then returns ClearDeeplinks as the follow-up action for the
 * caller.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import app.ui.actions.RouteBatchAction

internal class ProcessDeeplinkEventCommand2(
  private val action: RouteBatchAction
): () -> ClearDeeplinks {
  override fun invoke(): ClearDeeplinks {
    action()
    return ClearDeeplinks
  }
}
