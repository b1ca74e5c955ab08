package go.ordering

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModelImpl
import ru.ralvodex.friendsclub.domain.shop.ordercreation.Request

class ProcessCustomerDialogButtonCommand1(
	public val presenter: OrderCreationPresenter,
	public val customer: Customer
): Function0<ScreenAction?> {
	/**
	 * Makes the picked or newly entered recipient the recipient of the cart.
	 */
	override public fun invoke(): ScreenAction? {
		(presenter.orderCreationModel as OrderCreationModelImpl).scheduleRequest(Request.ChangeCustomer(customer))
		return null
	}
}
