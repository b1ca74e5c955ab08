/*
 * Maps a cheque-screen click by kind: 0 goes back through the activity, 1 and 2 emit Unit events,
 * and any other kind pops the current controller off the router.
 */
package app.ui.cheque

import app.relay.RelayEvents
import android.view.View
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.ChequeController

class ChequeClickListener(val controller: ChequeController, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> controller.activity!!.onBackPressed()
            1 -> RelayEvents.emit(2, Unit, controller.events)
            2 -> RelayEvents.emit(0, Unit, controller.events)
            else -> controller.router.popCurrentController()
        }
    }
}
