/*
 * Handles a click: type 0 calls the activity's onBackPressed, and every other type emits a fixed
 * code with Unit on the controller's events.
 */
package app.purchases.binding

import android.view.View
import app.relay.emitIntegerUnitPair
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesController

class PurchasesClickListener(
    val controller: PurchasesController,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> controller.activity!!.onBackPressed()
            // Codes 1006, 1004, 1003, 1005 and 1007 are the ones ViewEventBinder types 0, 4, 3, 2
            // and 1 filter from the same events.
            1 -> emitIntegerUnitPair(1006, Unit, controller.events)
            2 -> emitIntegerUnitPair(1004, Unit, controller.events)
            3 -> emitIntegerUnitPair(1003, Unit, controller.events)
            4 -> emitIntegerUnitPair(1005, Unit, controller.events)
            else -> emitIntegerUnitPair(1007, Unit, controller.events)
        }
    }
}
