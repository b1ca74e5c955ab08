/*
 * Maps one input to the card screen's next value, and the index picks the branch. Tap branches log
 * an analytics event and return a click intent. State branches cast the input to an LceState and
 * localize its error through the presenter's resourceReader. The rest push the input into
 * presenter relays or build a deferred onboarding load.
 */
package app.card.mapping

import app.onboarding.load.OnboardingLoadCallable
import app.orders.mapping.MappingFunction
import io.reactivex.Single
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardingsImpl
import ru.ralvodex.friendsclub.domain.shared.accounts.model.AccountModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.card.mvi.card.CardPresenter
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateAccountState
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateUserCardClick
import ru.ralvodex.friendsclub.ui.card.mvi.card.YantaClicked
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState

class CardPresenterMapper(val presenter: CardPresenter, val index: Int):
	(Any?) -> Any? {

	override fun invoke(p1: Any?): Any? {
		return when (index) {
			0 -> {
				presenter.analyticsService.logEventWithoutProperties(Event.EVENT_YANTA_ALL_NEWS_TAP)
				YantaClicked
			}
			// Returns the same intent as branch 0; only the logged event differs.
			1 -> {
				presenter.analyticsService.logEventWithoutProperties(Event.EVENT_YANTA_ALL_NEWS_TAP_CAROUSEL)
				YantaClicked
			}
			2 -> {
				presenter.analyticsService.logEventWithoutProperties(Event.EVENT_BANNER_KD_PAY_CLICK)
				UpdateUserCardClick
			}
			// The cast checks only that the input is an LceState; the Long type argument is not
			// checked at runtime.
			3 -> (p1 as LceState<Long>).localizeErrorState(
				resourceReader = presenter.resourceReader
			)
			4 -> {
				val seen = p1 as Boolean
				// Hard cast: the presenter's onboardingsModel must be a ModelOnboardingsImpl, or
				// this throws ClassCastException.
				val onboardingsModel = presenter.onboardingsModel as ModelOnboardingsImpl
				// Nothing loads until the Single is subscribed; the load result then passes
				// through MappingFunction together with the seen flag.
				Single.fromCallable(OnboardingLoadCallable(onboardingsModel, 1)).map(MappingFunction(seen, 21))
			}
			// Wraps the shared account state as the screen's account update takes it.
			5 -> UpdateAccountState(state = p1 as LceState<AccountModel>)
			6 -> (p1 as LceState<*>).localizeErrorState(
				resourceReader = presenter.resourceReader
			)
			// Keeps loading and error as they are; content becomes Unit when a card is present
			7 -> (p1 as LceState<Card?>).let { state ->
				LceStateGeneric(state.isLoading, state.content?.let { Unit }, state.error)
			}.localizeErrorState(
				resourceReader = presenter.resourceReader
			)
			8 -> (p1 as DeeplinkData).let {
				presenter.deeplinkDataRelay.accept(it)
			}
			// Same localization as branch 6, typed as a nullable Card state; any index above 9
			// goes to the story-id relay below.
			9 -> (p1 as LceState<Card?>).localizeErrorState(
				resourceReader = presenter.resourceReader
			)
			else -> presenter.forcedStoryIdRelay.accept(p1 as Int)
		}
	}
}
