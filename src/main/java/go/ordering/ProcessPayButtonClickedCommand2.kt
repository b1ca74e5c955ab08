/*
 * Pays the order with the given payment method by scheduling PayOrder on the order creation model;
 * this path has no Google Pay token, so gPayToken is null, and no follow-up action is returned.
 */
package go.ordering

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModelImpl
import ru.ralvodex.friendsclub.domain.shop.ordercreation.Request

class ProcessPayButtonClickedCommand2(
	public val presenter: OrderCreationPresenter,
	public val paymentMethod: PaymentMethod
): Function0<ScreenAction?> {
	override public fun invoke(): ScreenAction? {
		(presenter.orderCreationModel as OrderCreationModelImpl).scheduleRequest(
            Request.PayOrder(
                paymentMethod = paymentMethod,
                gPayToken = null
            )
        )
		return null
	}
}
