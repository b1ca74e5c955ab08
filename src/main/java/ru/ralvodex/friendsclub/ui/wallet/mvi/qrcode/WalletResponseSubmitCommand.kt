/*
 * Runs the supplied lambda and returns null, producing no screen action.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

class WalletResponseSubmitCommand(
    val action: () -> Unit
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
