/*
 * Runs the supplied lambda when invoked, discards its result and returns no follow-up action.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.Command

class RetryGetFormCommand(private val action: () -> Any): Command<ScreenAction> {
    override fun invoke(): ScreenAction? {
        action()
        return null
    }
}
