/*
 * Turns WebView callbacks into coded events on the controller's events relay, with the id choosing
 * the code and the payload type. Ids 0 and 1 forward a String under codes 1 and 2, id 2 reports a
 * load error as code 3, and id 3 sends code 4 with Unit.
 */
package app.card.ui

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebViewClient
import app.crypto.helpers.ProviderHelpers
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.YantaController

class YantaWebEventHandler(
    @JvmField val controller: YantaController,
    @JvmField val id: Int
): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (id) {
            3 -> {
                ProviderHelpers.emitIntegerUnitPair(4, Unit, controller.events)
            }
            2 -> {
                (p1 as WebResourceError?).let {
                    // A null error, or any code other than ERROR_UNKNOWN, emits code 3; only a
                    // non-null ERROR_UNKNOWN error is dropped.
                    if (it != null && it.errorCode == WebViewClient.ERROR_UNKNOWN) return@let
                    ProviderHelpers.emitIntegerUnitPair(3, Unit, controller.events)
                }
            }
            0 -> {
                ProviderHelpers.emitIntegerStringPair(1, p1 as String, controller.events)
            }
            1 -> {
                ProviderHelpers.emitIntegerStringPair(2, p1 as String, controller.events)
            }
            else -> {
                // Any other id pushes the Uri directly with code 7; a non-Uri argument throws.
                controller.events.accept(7 to (p1 as Uri))
            }
        }
    }
}
