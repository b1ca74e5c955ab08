/*
 * Invokes the given pop-to-root action and returns null, so no further screen action follows.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import app.ui.actions.PopToRootAction

class BackPressedCommand(private val action: PopToRootAction): () ->  ScreenAction? {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
