/*
 * Runs the stored route batch action and returns no screen action.
 */
package go.shoppingcart

import app.ui.actions.RouteBatchAction

class CheckoutActionCommand(val checkoutAction: RouteBatchAction) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        checkoutAction.invoke()
        return null
    }
}
