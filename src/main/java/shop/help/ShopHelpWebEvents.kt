package shop.help

import android.net.Uri
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import app.relay.RelayEvents as EventRelays
import ru.ralvodex.friendsclub.ui.shop.mvi.help.ShopHelpController

class ShopHelpWebEvents(
    private val controller: ShopHelpController,
    private val kind: Int
) : (Any?) -> Any {

    /**
     * The cast in each branch checks the input type for that kind. Kind 4 ignores the value after
     * the check and sends a Unit event.
     */
    override fun invoke(input: Any?): Any {
        return when (kind) {
            0 -> {
                input as Int
                // The progress value goes to the controller unchanged.
                EventRelays.accept(ShopHelpController.EVENT_PROGRESS, input, controller.events)
                Unit
            }
            1 -> {
                input as String
                EventRelays.acceptString(ShopHelpController.EVENT_PAGE_STARTED, input, controller.events)
                Unit
            }
            2 -> {
                input as String
                EventRelays.acceptString(ShopHelpController.EVENT_PAGE_FINISHED, input, controller.events)
                Unit
            }
            3 -> {
                input as WebResourceError
                EventRelays.acceptUnit(ShopHelpController.EVENT_RECEIVED_ERROR, input, controller.events)
                Unit
            }
            4 -> {
                input as SslErrorHandler
                EventRelays.acceptUnit(ShopHelpController.EVENT_RECEIVED_SSL_ERROR, Unit, controller.events)
                Unit
            }
            else -> {
                input as Uri
                // A Uri is sent as a string, as the url-loading event.
                EventRelays.acceptString(ShopHelpController.EVENT_URL_LOADING, input.toString(), controller.events)
                Unit
            }
        }
    }
}
