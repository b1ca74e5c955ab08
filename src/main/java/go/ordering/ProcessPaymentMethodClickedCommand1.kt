/*
 * When a payment method is clicked, schedules Request.FetchPaymentMethods on the presenter's model
 * to load the choices, returning no follow-up action.
 */
package go.ordering

import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModelImpl
import ru.ralvodex.friendsclub.domain.shop.ordercreation.Request

class ProcessPaymentMethodClickedCommand1(
	public val presenter: OrderCreationPresenter
): Function0<ScreenAction?> {
	override public fun invoke(): ScreenAction? {
		(presenter.orderCreationModel as OrderCreationModelImpl).scheduleRequest(Request.FetchPaymentMethods)
		return null
	}
}
