package shop.help

import android.view.View
import app.relay.RelayEvents as EventRelays
import ru.ralvodex.friendsclub.ui.shop.mvi.help.ShopHelpController

class ShopHelpBackClick(
    private val controller: ShopHelpController,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Kind 0 handles back navigation here. Every other kind only reports the retry event through
     * the controller's relay.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Steps back in the web view history first, otherwise leaves the screen
                if (controller.binding.controllerShopHelpWebview.canGoBack())
                    controller.binding.controllerShopHelpWebview.goBack()
                else
                    controller.activity!!.onBackPressed()
            }
            else -> {
                EventRelays.acceptUnit(ShopHelpController.EVENT_RETRY, Unit, controller.events)
            }
        }
    }
}
