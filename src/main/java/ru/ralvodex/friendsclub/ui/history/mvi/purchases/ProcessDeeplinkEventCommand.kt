/*
 * Wraps a navigation callback as a command that runs it and yields no follow-up action.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

class ProcessDeeplinkEventCommand(val command: () -> Unit) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        return command().let { null }
    }
}
