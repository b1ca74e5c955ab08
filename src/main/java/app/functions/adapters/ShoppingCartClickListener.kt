/*
 * Handles a shopping cart click by the kind fixed at construction: 0 performs a back press on the
 * controller's activity, 1 relays event code 1, and any other kind relays code 3.
 */
package app.functions.adapters

import android.view.View
import app.relay.RelayEvents
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ShoppingCartController

class ShoppingCartClickListener(private val controller: ShoppingCartController, private val kind: Int) : View.OnClickListener {
    override fun onClick(p0: View) {
        when (this.kind) {
            0 -> controller.activity!!.onBackPressed()

            1 -> RelayEvents.acceptUnit(1, Unit, controller.events)

            else -> RelayEvents.acceptUnit(3, Unit, controller.events)
        }
    }
}
