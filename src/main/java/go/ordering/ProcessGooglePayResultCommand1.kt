/*
 * Pays the order with Google Pay by scheduling a PayOrder request on the presenter's order
 * creation model, returning no follow-up action.
 */
package go.ordering

import go.common.GooglePayResult
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModelImpl
import ru.ralvodex.friendsclub.domain.shop.ordercreation.Request

class ProcessGooglePayResultCommand1(
	public val presenter: OrderCreationPresenter,
	public val paymentMethod: PaymentMethod.GooglePay,
	public val result: GooglePayResult
): Function0<ScreenAction?> {
	override public fun invoke(): ScreenAction? {
		(presenter.orderCreationModel as OrderCreationModelImpl).scheduleRequest(Request.PayOrder(paymentMethod, (result as GooglePayResult.Success).token))
		return null
	}
}
