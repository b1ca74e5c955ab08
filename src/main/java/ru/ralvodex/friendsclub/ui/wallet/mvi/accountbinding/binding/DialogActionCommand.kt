/*
 * Runs the wrapped RouteBatchAction, then returns null so no screen action follows.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import app.ui.actions.RouteBatchAction

class DialogActionCommand(private val action: RouteBatchAction) : () ->  ScreenAction? {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
