/*
 * Wraps a lambda as a screen command: invoking it runs the lambda, discards its result and returns
 * no follow-up action.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.Command

class BackPressedCommand(private val action: () -> Any): Command<ScreenAction> {
    override fun invoke(): ScreenAction? {
        action()
        return null
    }
}
