/*
 * Invokes the held PushRouteAction once per call and returns a null ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import app.ui.actions.PushRouteAction

class OpenCategoryCommand2(
    val action: PushRouteAction
) : Function0<ScreenAction?> {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
