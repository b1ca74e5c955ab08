/*
 * Invokes the given RootRouteAction once and returns null, so no follow-up ScreenAction is
 * produced.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import app.ui.actions.RootRouteAction

class WalletPresenterProcessDeeplinkEventCommand6(
    private val action: RootRouteAction
) : () -> ScreenAction? {
    override operator fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
