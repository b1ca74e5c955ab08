/*
 * Handles a click on the orders history screen: index 0 triggers the back action of the
 * controller's activity, which throws if the activity is null. Any other index emits a relay event
 * on the controller's event stream.
 */
package app.rx.adapters

import app.relay.RelayEvents
import android.view.View
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrdersHistoryController

// caseIndex selects which click action of the orders history screen runs
class OrdersHistoryClickListener(private val controller: OrdersHistoryController, private val caseIndex : Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> {
                controller.activity!!.onBackPressed()
            }
            else -> {
                RelayEvents.emit(1, Unit, controller.events)
            }
        }
    }
}
