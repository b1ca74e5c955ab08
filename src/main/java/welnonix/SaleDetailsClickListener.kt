/*
 * Handles a click in one of two ways fixed at construction. Code 0 emits 1003 paired with Unit to
 * the controller's events. Any other code triggers back navigation on the controller's activity.
 */
package welnonix

import android.app.Activity
import android.view.View
import app.relay.RelayEvents as RelayHelpers
import ru.ralvodex.friendsclub.ui.sale.mvi.details.SaleDetailsController

class SaleDetailsClickListener(
    val controller: SaleDetailsController,
    startFrom: Int
) : View.OnClickListener{
    // Selects which click action this instance performs.
    val event = startFrom

    override fun onClick(view: View?) {
        when(event){
            0 -> RelayHelpers.emitIntegerUnitPair(1003, Unit, controller.events)
            else -> (controller.activity as Activity).onBackPressed()
        }
    }
}
