/*
 * Invokes the PushRouteAction it was built with and returns null, yielding no screen action.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import app.ui.actions.PushRouteAction

class OpenFavoriteCommand(
    val action: PushRouteAction
) : Function0<ScreenAction?> {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
