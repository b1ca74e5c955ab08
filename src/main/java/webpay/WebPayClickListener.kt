/*
 * Handles payment screen clicks: kind 0 relays code 4, the same code WebPayCallback sends on a
 * retry, and other kinds press back on the controller's activity.
 */
package webpay

import android.view.View
import app.relay.RelayEvents
import ru.ralvodex.friendsclub.ui.payment.mvi.webpay.WebPayController

class WebPayClickListener(private val controller: WebPayController, private val kind: Int) : View.OnClickListener {
    override fun onClick(p0: View) {
        when (this.kind) {
            0 -> RelayEvents.acceptUnit(4, Unit, controller.events)
            else -> controller.activity!!.onBackPressed()
        }
    }
}
