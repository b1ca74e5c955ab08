/*
 * Each call runs the stored PushRouteAction once; the result is always a null ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import app.ui.actions.PushRouteAction

class OpenOrdersHistoryCommand(
    val action: PushRouteAction
) : Function0<ScreenAction?> {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
