/*
 * Runs the injected PushRouteAction and returns no screen action, leaving all navigation to that
 * action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.PushRouteAction

class NotificationCenterClickCommand(private val action: PushRouteAction) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
