/*
 * Retries by scheduling the same payment-methods fetch that a payment-method click sends, and
 * returns no follow-up screen action.
 */
package go.orderdetail

import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModelImpl
import ru.ralvodex.friendsclub.domain.shop.go.Request

class ProcessPaymentMethodDialogErrorRetryCommand(val presenter: GoOrderDetailPresenter) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.orderHistoryModel as GoOrderHistoryModelImpl).scheduleRequest(
            Request.FetchPaymentMethods
        )
        return null
    }
}
