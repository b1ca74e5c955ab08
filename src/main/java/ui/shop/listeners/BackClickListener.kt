/*
 * Click handler for the shop web screen. Kind 0 steps back through the WebView history, or hands
 * the back press to the activity when there is no history. Any other kind emits event 5 on the
 * controller's events.
 */
package ui.shop.listeners

import android.view.View
import app.relay.RelayEvents as RelayHelper
import go.web.ShopInfoController

class BackClickListener(private val controller: ShopInfoController, private val kind: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (kind) {
            0 -> {
                if(controller.binding.webView.canGoBack())controller.binding.webView.goBack()
                else controller.activity!!.onBackPressed()
            }
            else -> RelayHelper.emit(5, Unit, controller.events)
        }
    }
}
