/*
 * Schedules an evaluation request that pairs the presenter's current order id with the evaluation
 * carried by the send-rating event, and returns no screen action.
 */
package go.orderdetail

import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModelImpl
import ru.ralvodex.friendsclub.domain.shop.go.Request

class ProcessSendRatingClickedCommand(
    val presenter: GoOrderDetailPresenter,
    val event: ScreenAction.SendRatingClicked
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        with(presenter) {
            (orderHistoryModel as GoOrderHistoryModelImpl).scheduleRequest(
                Request.EvaluateOrder(params.orderId, event.orderEvaluation)
            )
        }
        return null
    }
}
