/*
 * Runs a PopToRootAction for a back press and returns no follow-up action.
 */
package go.order

import app.ui.actions.PopToRootAction

class ProcessBackPressedCommand(
    private val command: PopToRootAction
) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        command.invoke()
        return null
    }
}
