/*
 * Invokes the given PushRouteAction once and returns null, so no follow-up ScreenAction is
 * produced.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import app.ui.actions.PushRouteAction

class WalletPresenterProcessDeeplinkEventCommand1(
    private val action: PushRouteAction
) : () -> ScreenAction? {
    override operator fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
