/*
 * Runs a PopToRootAction when a deeplink arrives and returns no follow-up action to the reducer.
 */
package go.order

import app.ui.actions.PopToRootAction

class ProcessDeeplinkEventCommand(
    private val command: PopToRootAction
) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        command.invoke()
        return null
    }
}
