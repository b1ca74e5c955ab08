/*
 * Turns a click into a fixed screen action chosen by actionId. Most ids emit a Unit event with a
 * numeric code on the controller's event relay. Ids 8, 10, 16 and 17 instead close the screen
 * through the activity's back press.
 */
package app.shoppingcart.handlers

import android.view.View

import app.relay.RelayEvents

import go.shoppingcart.GoShoppingCartController

class ShoppingCartClickListener(val controller: GoShoppingCartController, val actionId: Int)
    : View.OnClickListener {
    override fun onClick(view: View?) {
        when(actionId) {
            // Several ids share a code: 1, 5 and 7 all emit 17, and both 2 and any unlisted id
            // emit 9911.
            0 -> RelayEvents.emit(21, Unit, controller.events)
            1 -> RelayEvents.emit(17, Unit, controller.events)
            2 -> RelayEvents.emit(9911, Unit, controller.events)
            3 -> RelayEvents.emit(20, Unit, controller.events)
            4 -> RelayEvents.emit(9915, Unit, controller.events)
            5 -> RelayEvents.emit(17, Unit, controller.events)
            6 -> RelayEvents.emit(22, Unit, controller.events)
            7 -> RelayEvents.emit(17, Unit, controller.events)
            // The activity is forced non-null, so this throws if the controller has none attached.
            8 -> controller.activity!!.onBackPressed()
            9 -> RelayEvents.emit(19, Unit, controller.events)
            10 -> controller.activity!!.onBackPressed()
            11 -> RelayEvents.emit(9912, Unit, controller.events)
            12 -> RelayEvents.emit(9914, Unit, controller.events)
            13 -> RelayEvents.emit(1, Unit, controller.events)
            14 -> RelayEvents.emit(3, Unit, controller.events)
            15 -> RelayEvents.emit(15, Unit, controller.events)
            16 -> controller.activity!!.onBackPressed()
            17 -> controller.activity!!.onBackPressed()
            else -> RelayEvents.emit(9911, Unit, controller.events)
        }
    }
}
