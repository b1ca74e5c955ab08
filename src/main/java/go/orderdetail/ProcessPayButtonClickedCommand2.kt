/*
 * Schedules payment of the presenter's current order with the payment method given at construction
 * and no token, and returns no follow-up action.
 */
package go.orderdetail

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModelImpl
import ru.ralvodex.friendsclub.domain.shop.go.Request

class ProcessPayButtonClickedCommand2(
    val presenter: GoOrderDetailPresenter,
    val paymentMethod: PaymentMethod
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        with(presenter) {
            (orderHistoryModel as GoOrderHistoryModelImpl).scheduleRequest(
                Request.PayOrder(params.orderId, paymentMethod, null)
            )
        }
        return null
    }
}
