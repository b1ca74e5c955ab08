package go.ordering

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class ProcessPayButtonClickedCommand1(
	public val presenter: OrderCreationPresenter
): Function0<ScreenAction?> {
	/**
	 * Routes to order creation first, then calls ProfileModel.getCard with the presenter's profile
	 * model.
	 */
	override public fun invoke(): ScreenAction? {
		(presenter.router as ConductorAppRouter).routeAction(SparRoute.GoOrderCreation)()
		ProfileModel.getCard(presenter.profileModel, 3)
		return null
	}
}
