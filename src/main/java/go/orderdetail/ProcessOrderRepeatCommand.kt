/*
 * Schedules a clone request for the presenter's current order through the order history model and
 * returns no follow-up screen action.
 */
package go.orderdetail

import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModelImpl
import ru.ralvodex.friendsclub.domain.shop.go.Request

class ProcessOrderRepeatCommand(val presenter: GoOrderDetailPresenter) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        with(presenter) {
            (orderHistoryModel as GoOrderHistoryModelImpl).scheduleRequest(Request.CloneOrder(params.orderId))
        }
        return null
    }
}
