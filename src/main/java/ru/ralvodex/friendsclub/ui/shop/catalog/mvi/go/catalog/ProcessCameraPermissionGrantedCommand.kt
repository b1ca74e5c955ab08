/*
 * Runs the injected push-route action and returns no screen action to the caller.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import app.ui.actions.PushRouteAction

internal class ProcessCameraPermissionGrantedCommand(
    private val action: PushRouteAction
): () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
