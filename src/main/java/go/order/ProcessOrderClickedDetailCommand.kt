/*
 * Pushes the prepared GoOrderDetail route for a clicked order and returns no follow-up action.
 */
package go.order

import app.ui.actions.PushRouteAction

class ProcessOrderClickedDetailCommand(
    private val action: PushRouteAction
) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
