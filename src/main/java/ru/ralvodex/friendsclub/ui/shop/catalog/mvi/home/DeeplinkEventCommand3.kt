/*
 * Invokes its PushRouteAction first and then returns the ClearDeeplinks object.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import app.ui.actions.PushRouteAction

class DeeplinkEventCommand3(
    val action: PushRouteAction
) : Function0<ClearDeeplinks> {
    override fun invoke(): ClearDeeplinks {
        action.invoke()
        return ClearDeeplinks
    }
}
