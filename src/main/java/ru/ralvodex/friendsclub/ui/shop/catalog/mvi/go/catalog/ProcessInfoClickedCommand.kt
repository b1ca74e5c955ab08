/*
 * Runs the injected PushRouteAction when invoked and returns null, so no follow-up action results.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import app.ui.actions.PushRouteAction

internal class ProcessInfoClickedCommand(
    private val action: PushRouteAction
): () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
