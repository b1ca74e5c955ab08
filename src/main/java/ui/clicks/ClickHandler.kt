/*
 * Click listener for a MapTabsController. Mode 0 emits Unit under code 2 on the controller's
 * events; any other mode presses back.
 */
package ui.clicks

import app.relay.RelayEvents
import android.view.View
import ru.ralvodex.friendsclub.ui.shops.mvi.tabs.MapTabsController

class ClickHandler(private val controller: MapTabsController, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // In the back-press branch, the !! throws if the controller has no activity.
        when(mode) {
            0 -> RelayEvents.emit(2, Unit, controller.events)
            else -> controller.activity!!.onBackPressed()
        }
    }
}
