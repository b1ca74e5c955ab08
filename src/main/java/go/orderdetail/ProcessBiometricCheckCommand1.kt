/*
 * Runs the given push-route action and returns no follow-up screen action.
 */
package go.orderdetail

import app.ui.actions.PushRouteAction

class ProcessBiometricCheckCommand1(val action: PushRouteAction) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        action.invoke();
        return null
    }
}
