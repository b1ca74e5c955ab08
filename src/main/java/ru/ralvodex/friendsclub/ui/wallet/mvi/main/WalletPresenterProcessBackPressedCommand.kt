/*
 * Invokes the given ControllerActions once and returns null, so no follow-up ScreenAction is
 * produced.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import app.ui.actions.ControllerActions

class WalletPresenterProcessBackPressedCommand(private val action: ControllerActions) : () -> ScreenAction? {
    override operator fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
