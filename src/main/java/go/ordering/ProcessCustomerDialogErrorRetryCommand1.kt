/*
 * Retries loading customers after a dialog error by scheduling Request.FetchCustomers on the
 * presenter's order creation model, and returns no follow-up action.
 */
package go.ordering

import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModelImpl
import ru.ralvodex.friendsclub.domain.shop.ordercreation.Request

class ProcessCustomerDialogErrorRetryCommand1(
	public val presenter: OrderCreationPresenter
): Function0<ScreenAction?> {
	override public fun invoke(): ScreenAction? {
		(presenter.orderCreationModel as OrderCreationModelImpl).scheduleRequest(Request.FetchCustomers)
		return null
	}
}
