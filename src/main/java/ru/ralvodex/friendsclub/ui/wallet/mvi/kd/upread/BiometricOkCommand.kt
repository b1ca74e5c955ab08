/*
 * Runs the given PushRouteAction when the command is invoked and returns no follow-up
 * ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.Command

import app.ui.actions.PushRouteAction

class BiometricOkCommand(private val action: PushRouteAction): Command<ScreenAction> {
    override fun invoke(): ScreenAction? {
        action()
        return null
    }
}
