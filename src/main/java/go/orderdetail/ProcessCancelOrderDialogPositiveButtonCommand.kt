/*
 * Schedules a cancel request for the order whose id is in the presenter's params, and returns no
 * screen action.
 */
package go.orderdetail

import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModelImpl
import ru.ralvodex.friendsclub.domain.shop.go.Request

class ProcessCancelOrderDialogPositiveButtonCommand(val presenter: GoOrderDetailPresenter) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        // The request goes through the implementation type, so the presenter's model must be a
        // GoOrderHistoryModelImpl.
        with(presenter) {
            (orderHistoryModel as GoOrderHistoryModelImpl).scheduleRequest(Request.CancelOrder(params.orderId))
        }
        return null
    }
}
