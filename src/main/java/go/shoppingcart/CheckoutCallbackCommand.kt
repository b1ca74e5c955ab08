/*
 * Runs the stored push route action and returns no screen action.
 */
package go.shoppingcart

import app.ui.actions.PushRouteAction

class CheckoutCallbackCommand(val checkoutCallback: PushRouteAction) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        checkoutCallback.invoke()
        return null
    }
}
