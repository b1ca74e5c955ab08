/*
 * A back press runs the given pop-to-root action and returns null, emitting no screen action.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import app.ui.actions.PopToRootAction

class BackPressedCommand(
    val action: PopToRootAction
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
