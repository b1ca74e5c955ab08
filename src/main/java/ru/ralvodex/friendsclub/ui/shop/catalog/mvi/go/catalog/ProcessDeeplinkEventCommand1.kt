/*
 * Invokes the supplied lambda, then returns ClearDeeplinks as the follow-up action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

internal class ProcessDeeplinkEventCommand1(
  private val action: () -> Unit
) : () -> ClearDeeplinks {
  override fun invoke(): ClearDeeplinks {
    action()
    return ClearDeeplinks
  }
}
