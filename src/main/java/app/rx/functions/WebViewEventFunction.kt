/*
 * Forwards web-view callbacks into the controller's event relay as tagged pairs. Modes 0 and 1
 * send the input string with tags 1 and 2, and mode 2 and any other mode send Unit with tags 3 and
 * 4.
 */
package app.rx.functions

import app.relay.RelayEvents as RelayEmitter
import ru.ralvodex.friendsclub.ui.wallet.mvi.webview.KdPayWebViewController

class WebViewEventFunction(val controller: KdPayWebViewController, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(t: Any?): Any? {
        when (mode) {
            0 -> RelayEmitter.emitIntegerStringPair(1, t as String, controller.events)
            1 -> RelayEmitter.emitIntegerStringPair(2, t as String, controller.events)
            2 -> RelayEmitter.emitIntegerUnitPair(3, Unit, controller.events)
            else -> RelayEmitter.emitIntegerUnitPair(4, Unit, controller.events)
        }
        return Unit
    }
}
