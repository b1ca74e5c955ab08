/*
 * Runs a deferred action chosen by actionId. Id 0 goes back and dismisses any open address error
 * dialog. Ids 1 to 6 emit codes 7, 6, 13, 11, 10 and 9, and any other id emits 8.
 */
package app.shoppingcart.handlers

import app.relay.RelayEvents

import go.shoppingcart.GoShoppingCartController

class ShoppingCartDeferredAction(val controller: GoShoppingCartController, val actionId: Int)
    : Function0<Unit> {
    override fun invoke() {
        when(actionId) {
            0 -> {
                controller.activity!!.onBackPressed()
                controller.addressErrorDialog?.dismiss()
            }
            else -> RelayEvents.emit(when(actionId) { 1 -> 7; 2 -> 6; 3 -> 13; 4 -> 11; 5 -> 10; 6 -> 9; else -> 8 }, Unit, controller.events)
        }
    }
}
