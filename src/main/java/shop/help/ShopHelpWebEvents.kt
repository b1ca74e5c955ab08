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
     * The cast in each branch checks the input type for that kind. Kinds 3 and 4 ignore the value
     * after the check and send a Unit event.
     */
    override fun invoke(input: Any?): Any {
        return when (kind) {
            0 -> {
                input as Int
                // The progress value goes to the progress bar unchanged.
                controller.requireBinding().progressBar.setProgress(input)
                Unit
            }
            1 -> {
                input as String
                EventRelays.acceptString(1, input, controller.eventsRelay)
                Unit
            }
            2 -> {
                input as String
                EventRelays.acceptString(2, input, controller.eventsRelay)
                Unit
            }
            3 -> {
                input as WebResourceError
                EventRelays.acceptUnit(3, Unit, controller.eventsRelay)
                Unit
            }
            4 -> {
                input as SslErrorHandler
                EventRelays.acceptUnit(4, Unit, controller.eventsRelay)
                Unit
            }
            else -> {
                input as Uri
                // A Uri is sent as a string under code 1, the same code as kind 1, so both arrive
                // as the same kind of event.
                EventRelays.acceptString(1, input.toString(), controller.eventsRelay)
                Unit
            }
        }
    }
}
