/*
 * Invokes the injected PushRouteAction for card details and returns null as the screen action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.PushRouteAction

class ShowCardDetailsCommand(private val action: PushRouteAction) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
