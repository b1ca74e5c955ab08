/*
 * Reloads the shopping cart by scheduling Request.FetchShoppingCart on the presenter's order
 * creation model; no follow-up screen action is returned.
 */
package go.ordering

import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModelImpl
import ru.ralvodex.friendsclub.domain.shop.ordercreation.Request

class ProcessRefreshCommand1(
	public val presenter: OrderCreationPresenter
): Function0<ScreenAction?> {
	override public fun invoke(): ScreenAction? {
		(presenter.orderCreationModel as OrderCreationModelImpl).scheduleRequest(Request.FetchShoppingCart)
		return null
	}
}
