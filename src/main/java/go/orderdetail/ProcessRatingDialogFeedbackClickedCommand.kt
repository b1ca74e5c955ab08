/*
 * Runs the given push-route action when invoked and returns no follow-up screen action.
 */
package go.orderdetail

import app.ui.actions.PushRouteAction

class ProcessRatingDialogFeedbackClickedCommand(val action: PushRouteAction) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        action.invoke();
        return null
    }
}
