/*
 * Runs the RouteBatchAction before returning ClearDeeplinks, the same steps as
 * ProcessDeeplinkEventCommand2.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import app.ui.actions.RouteBatchAction

internal class ProcessDeeplinkEventCommand6(
    private val action: RouteBatchAction
): () -> ClearDeeplinks {
  override fun invoke(): ClearDeeplinks {
    action()
    return ClearDeeplinks
  }
}
