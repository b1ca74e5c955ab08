/*
 * Function object that runs its ControllerActions callback when invoked and returns null,
 * producing no ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.ControllerActions

class WalletStateCommand(private val callback: ControllerActions) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        callback.invoke()
        return null
    }
}
