/*
 * Runs the injected PushRouteAction once when invoked and returns null, so no further screen
 * action follows.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import app.ui.actions.PushRouteAction

class ProcessOpenCategoryCommand(
    private val action: PushRouteAction
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        action()
        return null
    }
}
