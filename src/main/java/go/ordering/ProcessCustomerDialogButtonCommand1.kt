package go.ordering

import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModelImpl
import ru.ralvodex.friendsclub.domain.shop.ordercreation.Request

class ProcessCustomerDialogButtonCommand1(
	public val presenter: OrderCreationPresenter,
	public val state: OrderCreationScreen.CustomerDialogState.State
): Function0<ScreenAction?> {
	/**
	 * Only valid in the CustomerList state. Any other state throws ClassCastException before the
	 * customer change is scheduled.
	 */
	override public fun invoke(): ScreenAction? {
		(presenter.orderCreationModel as OrderCreationModelImpl).scheduleRequest(Request.ChangeCustomer((state as OrderCreationScreen.CustomerDialogState.State.CustomerList).customer))
		return null
	}
}
