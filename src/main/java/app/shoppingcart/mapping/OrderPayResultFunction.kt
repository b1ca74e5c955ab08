/*
 * Builds an OrderPayResult from a payment response, taking the id and payment method from the
 * captured OrderPay and the form and SBP URLs from the response.
 */
package app.shoppingcart.mapping

import ru.ralvodex.friendsclub.data.network.models.orders.OrderPayResponseNM
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPay
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayResult

// Maps an OrderPayResponseNM to an OrderPayResult for the captured OrderPay.
class OrderPayResultFunction(
    val pay: OrderPay,
    val kind: Int,
) : Function1<Any, Any> {
    /**
     * Both branches build the same result, so kind does not change the output.
     */
    override fun invoke(p1: Any): Any = when (kind) {
        0, 1 -> {
            val nm = p1 as OrderPayResponseNM
            OrderPayResult(pay.id, pay.paymentMethod, nm.formUrl, nm.sbpUrl)
        }
        else -> {
            val nm = p1 as OrderPayResponseNM
            OrderPayResult(pay.id, pay.paymentMethod, nm.formUrl, nm.sbpUrl)
        }
    }
}
