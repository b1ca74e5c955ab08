/*
 * Supplies values for lazy initialisers. Kinds 0 and 1 emit events 4 and 2 and return Unit. Any
 * other kind builds a BeepManager for the controller's activity, which must be non-null.
 */
package app.dallabex.scan

import com.google.zxing.client.android.BeepManager
import com.selsalix.ui_price_checker.shop_scan.ScannerController

class ScannerLazyProvider(val controller: ScannerController, val kind: Int) : Function0<Any?> {
    override fun invoke() = when (kind) {
        0 -> {
            controller.events.accept(Pair(4, Unit))
            Unit
        }
        1 -> {
            controller.events.accept(Pair(2, Unit))
            Unit
        }
        else -> BeepManager(controller.activity!!)
    }
}
