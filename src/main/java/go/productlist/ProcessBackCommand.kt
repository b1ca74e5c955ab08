/*
 * Command that runs the pop-to-root action and returns no screen action.
 */
package go.productlist

import app.ui.actions.PopToRootAction

class ProcessBackCommand(
    private val action: PopToRootAction
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
