/*
 * Runs the pop-to-root action when invoked and returns no follow-up screen action.
 */
package go.orderdetail

import app.ui.actions.PopToRootAction

class ProcessCancelOrderStateCommand(val action: PopToRootAction) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        action.invoke();
        return null
    }
}
