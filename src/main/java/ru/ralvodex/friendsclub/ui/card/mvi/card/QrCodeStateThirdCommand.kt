/*
 * Invokes the injected PushRouteAction and returns null, producing no screen action of its own.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.PushRouteAction

class QrCodeStateThirdCommand(private val action: PushRouteAction) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
