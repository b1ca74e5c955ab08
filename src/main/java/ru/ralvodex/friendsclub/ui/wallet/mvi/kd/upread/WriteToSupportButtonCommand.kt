/*
 * Runs the given RootRouteAction when invoked and returns no follow-up ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.Command

import app.ui.actions.RootRouteAction

class WriteToSupportButtonCommand(private val action: RootRouteAction): Command<ScreenAction> {
    override fun invoke(): ScreenAction? {
        action()
        return null
    }
}
