/*
 * When replacement options are clicked, schedules Request.FetchReplacementOptions on the
 * presenter's order creation model to load them, returning no follow-up action.
 */
package go.ordering

import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModelImpl
import ru.ralvodex.friendsclub.domain.shop.ordercreation.Request

class ProcessReplacementOptionsClickedCommand1(
	public val presenter: OrderCreationPresenter
): Function0<ScreenAction?> {
	override public fun invoke(): ScreenAction? {
		(presenter.orderCreationModel as OrderCreationModelImpl).scheduleRequest(Request.FetchReplacementOptions)
		return null
	}
}
