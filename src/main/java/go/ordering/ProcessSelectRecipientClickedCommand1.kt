/*
 * Starts recipient selection by scheduling Request.FetchCustomers on the presenter's order
 * creation model, returning no follow-up screen action.
 */
package go.ordering

import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModelImpl
import ru.ralvodex.friendsclub.domain.shop.ordercreation.Request

class ProcessSelectRecipientClickedCommand1(
	public val presenter: OrderCreationPresenter
): Function0<ScreenAction?> {
	override public fun invoke(): ScreenAction? {
		(presenter.orderCreationModel as OrderCreationModelImpl).scheduleRequest(Request.FetchCustomers)
		return null
	}
}
