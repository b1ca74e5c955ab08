/*
 * Runs the given PushRouteAction when the command is invoked, then returns null rather than a
 * follow-up ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.Command

import app.ui.actions.PushRouteAction

class CheckBiometryMandatoryFallbackCommand(private val action: PushRouteAction): Command<ScreenAction> {
    override fun invoke(): ScreenAction? {
        action()
        return null
    }
}
