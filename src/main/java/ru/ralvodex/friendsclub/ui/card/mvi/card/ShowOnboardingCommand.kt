/*
 * Delegates entirely to the injected PushRouteAction, then returns null so no screen action
 * follows.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.PushRouteAction

class ShowOnboardingCommand(private val action: PushRouteAction) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
