/*
 * Invokes the given PopToRootAction once and returns null, so no follow-up ScreenAction is
 * produced.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import app.ui.actions.PopToRootAction

class WalletPresenterProcessErrorClosedCommand(
    private val action: PopToRootAction
) : () -> ScreenAction? {
    override operator fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
