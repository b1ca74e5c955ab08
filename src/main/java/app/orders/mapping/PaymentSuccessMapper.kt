/*
 * Wraps a payment result into a CreationAndPay.Success state with the order id and payment method
 * given at construction; the action selects a branch, but each branch builds the same state.
 */
package app.orders.mapping

import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayResult
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

class PaymentSuccessMapper(val orderId: Int, val method: PaymentMethod, val action: Int): Function1<OrderPayResult, OrderPaymentState> {

    override fun invoke(it: OrderPayResult): OrderPaymentState {
        return when(action){
            0 -> OrderPaymentState.CreationAndPay.Success(orderId, method, it)
            else -> OrderPaymentState.CreationAndPay.Success(orderId, method, it)

        }
    }

}
