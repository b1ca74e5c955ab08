/*
 * Schedules a fresh fetch of the presenter's current order on the order history model and returns
 * no follow-up screen action.
 */
package go.orderdetail

import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModelImpl
import ru.ralvodex.friendsclub.domain.shop.go.Request

class ProcessOrderEvaluationStateCommand(val presenter: GoOrderDetailPresenter) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        with(presenter) {
            (orderHistoryModel as GoOrderHistoryModelImpl).scheduleRequest(Request.FetchOrder(params.orderId))
        }
        return null
    }
}
