/*
 * Schedules a refetch of the presenter's current order and returns null. It sends the same request
 * as the order evaluation state command.
 */
package go.orderdetail

import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModelImpl
import ru.ralvodex.friendsclub.domain.shop.go.Request

class ProcessRefreshCommand(val presenter: GoOrderDetailPresenter) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        with(presenter) {
            (orderHistoryModel as GoOrderHistoryModelImpl).scheduleRequest(Request.FetchOrder(params.orderId))
        }
        return null
    }
}
