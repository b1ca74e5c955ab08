/*
 * Routes clicks for ShopsFilterController: index 0 presses back on its activity, and any other
 * index emits (1, Unit) into controller.events.
 */
package intents

import android.view.View
import app.relay.RelayEvents
import ru.ralvodex.friendsclub.ui.shops.mvi.filter.ShopsFilterController

class ShopsFilterClickListener(
  val controller: ShopsFilterController,
  val index: Int
) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (index) {
      // activity!! throws if the controller has no activity.
      0 -> controller.activity!!.onBackPressed()
      else -> RelayEvents.emitIntegerUnitPair(1, Unit, controller.events)
    }
  }
}
