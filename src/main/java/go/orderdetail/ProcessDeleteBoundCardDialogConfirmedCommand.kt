/*
 * Uses the presenter's order history model to schedule unbinding of the card whose id the
 * confirmed delete event carries, and returns no follow-up action.
 */
package go.orderdetail

import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModelImpl
import ru.ralvodex.friendsclub.domain.shop.go.Request

class ProcessDeleteBoundCardDialogConfirmedCommand(
    val presenter: GoOrderDetailPresenter,
    val event: ScreenAction.DeleteBoundCardDialogConfirmed
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        with(presenter) {
            (orderHistoryModel as GoOrderHistoryModelImpl).scheduleRequest(Request.UnbindCard(event.id))
        }
        return null
    }
}
