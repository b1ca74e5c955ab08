/*
 * Runs the pop-to-root action on each call and returns no follow-up screen action.
 */
package go.orderdetail

import app.ui.actions.PopToRootAction

class ProcessBackPressedCommand(val action: PopToRootAction) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        action.invoke();
        return null
    }
}
