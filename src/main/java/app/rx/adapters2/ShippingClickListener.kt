/*
 * Forwards view clicks to a ShippingController. Type 0 triggers the host activity's back handling.
 * Types 1 to 7, and any other value, push a Pair of an event code and Unit onto controller.events.
 */
package app.rx.adapters2

import android.view.View
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingController

// Each click type sends its own event code to the controller's relay.
class ShippingClickListener(
    val controller: ShippingController, val type: Int
) :
    View.OnClickListener {
    override fun onClick(it: View) {
        when (type) {
            0 -> {
                // Throws NullPointerException if the controller has no activity at click time.
                controller.activity!!.onBackPressed()
            }
            1 -> controller.events.accept(Pair(13, Unit))
            2 -> controller.events.accept(Pair(1, Unit))
            3 -> controller.events.accept(Pair(16, Unit))
            4 -> controller.events.accept(Pair(18, Unit))
            5 -> controller.events.accept(Pair(8, Unit))
            6 -> controller.events.accept(Pair(9, Unit))
            7 -> controller.events.accept(Pair(11, Unit))
            else -> controller.events.accept(Pair(12, Unit))
        }
    }
}
