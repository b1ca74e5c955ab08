package shop.help

import android.view.View
import app.relay.RelayEvents as EventRelays
import ru.ralvodex.friendsclub.ui.shop.mvi.help.ShopHelpController

class ShopHelpBackClick(
    private val controller: ShopHelpController,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Kind 0 handles back navigation here. Every other kind only reports event 5 through the
     * controller's relay.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Steps back in the web view history first, otherwise leaves the screen
                if (controller.requireBinding().webView.canGoBack())
                    controller.requireBinding().webView.goBack()
                else
                    controller.activity!!.onBackPressed()
            }
            else -> {
                EventRelays.acceptUnit(5, Unit, controller.eventsRelay)
            }
        }
    }
}
