/*
 * Adapts values from input callbacks into controller events. Each instance casts its argument to
 * the type its case expects, then pushes a Pair of a fixed code and that value onto
 * controller.events.
 */
package app.rx.adapters2

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingController
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingScreen.ShippingDateUi
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingScreen.ShippingTimeUi
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi

// Each input type sends its value with its own event code to the controller's relay.
class ShippingInputMapper(val controller: ShippingController, val type: Int) :
    Function1<Any?, Unit> {
    /**
     * A value of the wrong class throws ClassCastException before anything is sent.
     */
    override fun invoke(input: Any?) {
        when (type) {
            0 -> controller.events.accept(Pair(10, input as String))
            1 -> controller.events.accept(Pair(24, input as String))
            2 -> {
                controller.events
                    .accept(Pair(4, input as ShippingDateUi))
            }
            3 -> controller.events.accept(Pair(23, input as String))
            4 -> {
                controller.events
                    .accept(Pair(2, input as ShippingMethodUi))
            }
            5 -> {
                controller.events
                    .accept(Pair(6, input as ShippingTimeUi))
            }
            else -> {
                // Any type other than 0 to 5 lands here, so the input must be an Address.
                controller.events
                    .accept(Pair(14, input as Address))
            }
        }
    }
}
