package app.ui.cheque

import android.view.View
import app.crypto.helpers.ProviderHelpers
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.ChequeController

class ChequeClickListener(val controller: ChequeController, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The !! throws NullPointerException if the controller is not attached to an activity.
            0 -> controller.activity!!.onBackPressed()
            // The first argument picks the event index, so kinds 1 and 2 push Unit to different
            // indexes.
            1 -> ProviderHelpers.pushUnitEvent(2, Unit, controller.events)
            2 -> ProviderHelpers.pushUnitEvent(0, Unit, controller.events)
            else -> controller.m()
        }
    }
}
