/*
 * Runs the supplied callback for its side effects and always returns null.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

class QrCodeStateSecondCommand(private val action: () -> Unit) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
