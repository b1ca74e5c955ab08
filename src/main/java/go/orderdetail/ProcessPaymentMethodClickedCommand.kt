/*
 * Schedules the FetchPaymentMethods request on the presenter's order history model and returns
 * nothing. That request takes no order id.
 */
package go.orderdetail

import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModelImpl
import ru.ralvodex.friendsclub.domain.shop.go.Request

class ProcessPaymentMethodClickedCommand(val presenter: GoOrderDetailPresenter) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.orderHistoryModel as GoOrderHistoryModelImpl).scheduleRequest(
            Request.FetchPaymentMethods
        )
        return null
    }
}
