/*
 * Runs the injected push-route action first, then always returns ClearDeeplinks as the follow-up
 * action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import app.ui.actions.PushRouteAction

internal class ProcessCategoryAllOpenCommand(
    private val action: PushRouteAction
) : () -> ClearDeeplinks {
    override fun invoke(): ClearDeeplinks {
        action()
        return ClearDeeplinks
    }
}
