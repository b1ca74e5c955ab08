/*
 * Routes WebView events of the payment screen to the controller by kind. Kind 0 stores the string
 * as the failing URL and relays it as code 1, kind 1 relays its string as code 2, kind 2 handles
 * load errors, and other kinds set the progress bar.
 */
package webpay

import android.webkit.WebResourceError
import android.webkit.WebViewClient
import app.relay.RelayEvents
import ru.ralvodex.friendsclub.ui.payment.mvi.webpay.WebPayController

class WebPayCallback(private val controller: WebPayController, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (this.kind) {
            0 -> {
                controller.failingUrl = (p0 as String)
                RelayEvents.acceptString(1, p0, controller.events)
            }
            1 -> {
                RelayEvents.acceptString(2, p0 as String, controller.events)
            }
            2 -> {
                val errorCode = (p0 as WebResourceError?)?.getErrorCode()
                // A refused connection is retried up to three times; any other error except too many requests shows the error state
                if (errorCode != WebViewClient.ERROR_TOO_MANY_REQUESTS) {
                    // Example: starting with loadAttempts at 0, three refused connections each
                    // relay code 4 and together raise the count to 3. A fourth refused connection
                    // then relays code 3.
                    if (errorCode != WebViewClient.ERROR_CONNECT || controller.loadAttempts >= 3) {
                        RelayEvents.acceptUnit(3, Unit, controller.events)
                    } else {
                        RelayEvents.acceptUnit(4, Unit, controller.events)
                        controller.loadAttempts++
                    }
                }
            }
            else -> controller.binding.controllerWebPayProgress.setProgress(p0 as Int)
        }
    }
}
