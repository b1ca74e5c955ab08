/*
 * Invokes the supplied PushRouteAction, then returns null instead of a screen action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import app.ui.actions.PushRouteAction

class OpenShoppingCartCommand(
    val action: PushRouteAction
) : Function0<ScreenAction?> {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
