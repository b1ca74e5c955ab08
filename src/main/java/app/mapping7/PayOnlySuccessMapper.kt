/*
 * Pairs the incoming OrderPayResult with the payment method given at construction in
 * OrderPaymentState.PayOnlySuccess. Every kind builds the same state, so only paymentMethod and
 * the input change the output.
 */
package app.mapping7

import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayResult
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

class PayOnlySuccessMapper(@JvmField val kind: Int,
                           @JvmField val paymentMethod: PaymentMethod) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0      -> OrderPaymentState.PayOnlySuccess(paymentMethod, value as OrderPayResult)
            else   -> OrderPaymentState.PayOnlySuccess(paymentMethod, value as OrderPayResult)
        }
    }
}
