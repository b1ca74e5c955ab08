/*
 * Invoking it runs the injected route-push action and returns null, producing no screen action.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import app.ui.actions.PushRouteAction

class GotoGamesCommand(
    val action: PushRouteAction
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
