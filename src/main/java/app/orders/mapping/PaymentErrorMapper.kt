/*
 * Turns a payment failure into a CreationAndPay.PaymentError state for the order id and payment
 * method fixed at construction, carrying the Throwable along; every action value builds the same
 * state.
 */
package app.orders.mapping

import io.reactivex.functions.Function

import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

class PaymentErrorMapper(val orderId: Int, val method: PaymentMethod, val action: Int):
    Function<Throwable, OrderPaymentState> {

    override fun apply(it: Throwable): OrderPaymentState {
        return when(action){
            0 -> OrderPaymentState.CreationAndPay.PaymentError(orderId, method, it)
            else -> OrderPaymentState.CreationAndPay.PaymentError(orderId, method, it)

        }
    }

}
