/*
 * Invokes the PushRouteAction held in the public action property and returns no screen action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import app.ui.actions.PushRouteAction

internal class ProcessGoToSparOnlineCommand(
    val action: PushRouteAction
): () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
