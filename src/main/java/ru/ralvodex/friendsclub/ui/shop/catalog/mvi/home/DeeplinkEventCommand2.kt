/*
 * Runs the given PushRouteAction and answers with the ClearDeeplinks object afterwards.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import app.ui.actions.PushRouteAction

class DeeplinkEventCommand2(
    val action: PushRouteAction
) : Function0<ClearDeeplinks> {
    override fun invoke(): ClearDeeplinks {
        action.invoke()
        return ClearDeeplinks
    }
}
