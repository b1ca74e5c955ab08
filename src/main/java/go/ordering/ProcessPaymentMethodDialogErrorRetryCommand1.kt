/*
 * Retries loading payment methods after a dialog error by scheduling Request.FetchPaymentMethods
 * on the presenter's model; no follow-up action is returned.
 */
package go.ordering

import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModelImpl
import ru.ralvodex.friendsclub.domain.shop.ordercreation.Request

class ProcessPaymentMethodDialogErrorRetryCommand1(
	public val presenter: OrderCreationPresenter
): Function0<ScreenAction?> {
	override public fun invoke(): ScreenAction? {
		(presenter.orderCreationModel as OrderCreationModelImpl).scheduleRequest(Request.FetchPaymentMethods)
		return null
	}
}
