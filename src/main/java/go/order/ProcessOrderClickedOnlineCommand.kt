/*
 * Pushes the prepared PayOrderDetail route for an online marketplace order and returns no
 * follow-up action.
 */
package go.order

import app.ui.actions.PushRouteAction

class ProcessOrderClickedOnlineCommand(
    private val action: PushRouteAction
) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
