package go.ordering

import ru.ralvodex.friendsclub.domain.profile.getCard
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class ProcessPayButtonClickedCommand1(
	public val presenter: OrderCreationPresenter
): Function0<ScreenAction?> {
	/**
	 * Returns to order creation first (the pin screen may be on top), then asks the profile model
	 * for the card with its default arguments.
	 */
	override public fun invoke(): ScreenAction? {
		presenter.router.popTo(SparRoute.GoOrderCreation)()
		presenter.profileModel.getCard()
		return null
	}
}
