/*
 * Invokes the wrapped callback, then returns null so no further screen action follows.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

class AccountBindingErrorCloseCommand(private val action: () -> Unit): () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
