/*
 * Pushes the injected route, then returns the ClearDeeplinks object as its screen action instead
 * of null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import app.ui.actions.PushRouteAction

class ProcessOpenOrdersHistoryCommand(
    private val action: PushRouteAction
) : () -> ClearDeeplinks {
    override fun invoke(): ClearDeeplinks {
        action()
        return ClearDeeplinks
    }
}
