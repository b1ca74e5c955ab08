/*
 * After a bound card's deletion is confirmed, schedules an UnbindCard request with the id from the
 * confirming action on the presenter's model and returns no further screen action.
 */
package go.ordering

import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModelImpl
import ru.ralvodex.friendsclub.domain.shop.ordercreation.Request

class ProcessDeleteBoundCardDialogConfirmedCommand1(
	public val presenter: OrderCreationPresenter,
	public val action: ScreenAction.DeleteBoundCardDialogConfirmed
): Function0<ScreenAction?> {
	override public fun invoke(): ScreenAction? {
		(presenter.orderCreationModel as OrderCreationModelImpl).scheduleRequest(Request.UnbindCard(action.id))
		return null
	}
}
