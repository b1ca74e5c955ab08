/*
 * Schedules payment of the presenter's current order with the Google Pay method and the token from
 * the payment result, and returns no screen action.
 */
package go.orderdetail

import go.common.GooglePayResult
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModelImpl
import ru.ralvodex.friendsclub.domain.shop.go.Request

class ProcessGooglePayResultCommand(
    val presenter: GoOrderDetailPresenter,
    val paymentMethod: PaymentMethod.GooglePay,
    val result: GooglePayResult
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        with(presenter) {
            val orderId = params.orderId
            // The result must be GooglePayResult.Success; any other subtype makes this cast throw
            // ClassCastException before any request is scheduled.
            val token = (result as GooglePayResult.Success).token
            (orderHistoryModel as GoOrderHistoryModelImpl).scheduleRequest(
                Request.PayOrder(orderId, paymentMethod, token)
            )
        }
        return null
    }
}
