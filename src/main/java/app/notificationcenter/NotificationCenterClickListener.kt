/*
 * Sends a numbered Unit event into the controller's events: index 0 sends 3002 and then goes back,
 * and every other index sends 3000 through RelayActions.
 */
package app.notificationcenter

import android.view.View
import app.relay.RelayEvents as RelayActions
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.NotificationCenterController

/**
 * Click handler of the notification center, selected by [index].
 */
class NotificationCenterClickListener(val controller: NotificationCenterController, val index: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(index){0-> {
            controller.events.accept(Pair(3002, Unit))
            // activity!! throws if the controller has no activity.
            controller.activity!!.onBackPressed()
        }
 else->RelayActions.send(3000, Unit, controller.events)}
    }
}
