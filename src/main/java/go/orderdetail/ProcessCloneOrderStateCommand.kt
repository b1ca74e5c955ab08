/*
 * Runs the given route-batch action when invoked and returns no follow-up screen action.
 */
package go.orderdetail

import app.ui.actions.RouteBatchAction

class ProcessCloneOrderStateCommand(val action: RouteBatchAction) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        action.invoke();
        return null
    }
}
