package app.rx.adapters

import android.view.View
import app.crypto.helpers.ProviderHelpers
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrdersHistoryController

// caseIndex selects which click action of the orders history screen runs
class OrdersHistoryClickListener(private val controller: OrdersHistoryController, private val caseIndex : Int) : View.OnClickListener {
    /**
     * Index 0 needs an attached activity to go back through; any other index emits event 1 with a
     * Unit payload.
     */
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> {
                controller.activity!!.onBackPressed()
            }
            else -> {
                ProviderHelpers.acceptEvent(1, Unit, controller.events)
            }
        }
    }
}
