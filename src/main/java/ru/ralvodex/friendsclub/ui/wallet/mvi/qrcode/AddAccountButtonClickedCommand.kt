/*
 * Invoking it runs the injected route-push action and returns null, producing no further screen
 * action.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import app.ui.actions.PushRouteAction

class AddAccountButtonClickedCommand(
    val action: PushRouteAction
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
