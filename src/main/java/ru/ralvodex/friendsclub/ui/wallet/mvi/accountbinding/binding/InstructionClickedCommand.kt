/*
 * Runs the wrapped push-route action, then returns null so no screen action follows.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import app.ui.actions.PushRouteAction

class InstructionClickedCommand(private val action: PushRouteAction) : () ->  ScreenAction? {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
