/*
 * Keeps the selected tab index as the whole screen state. View intents, debounced deeplinks and a
 * one-shot start tab become ScreenActions, and reduce returns the next state plus an optional
 * deferred action. OpenTab logs analytics for tabs 0 and 1, and OpenFilter defers a filter route
 * push in this screen's scope.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.tabs

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModelImpl
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.history.HistoryModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import timber.log.Timber
import toothpick.Scope

class HistoryTabsPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val deeplinksModel: DeeplinksModel,
    private val analyticsService: AnalyticsService,
    private val params: HistoryTabsScreen.Params,
    val model: HistoryModel,
    private val router: Router<SparRoute, RouteContext>,
    private val scope: Scope
) : BaseDispatchingMviPresenter<HistoryTabsScreen.View, HistoryTabsScreen.ViewState, ScreenAction>(
    schedulers
) {

    /**
     * Built with this presenter; reduce reads params, analytics, router and scope through it.
     */
    private val actionsReducer = ActionsReducer(this)

    /**
     * A bonus history deeplink starts on tab 1, while an anniversary link or anything else starts
     * on 0. The model must be DeeplinksModelImpl or the cast throws.
     */
    override fun initialState(): HistoryTabsScreen.ViewState {
        val deeplink = (deeplinksModel as DeeplinksModelImpl).getCurrentDeeplink().deeplink

        // Open the tab that the current deeplink points to
        val selectedTab = when (deeplink) {
            is Deeplink.ProfileLink.HistoryLink.Bonus -> 1
            is Deeplink.ProfileLink.HistoryLink.Anniversary -> 0
            else -> 0
        }

        return HistoryTabsScreen.ViewState(selectedTab)
    }

    /**
     * The last intent emits the start tab once as OpenTab, so the opening tab is logged like a
     * user selection.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        return listOf(
            intent { it.tabSelectedIntent() }.map { OpenTab(it) },
            intent { it.filterIntent() }.map(::OpenFilter),
            intent { deeplinksModel.observeDebouncedDeeplink() }.map { DeeplinkEvent(it) },
            intent { Observable.fromCallable { initialState().selectedTabIndex } }.map { OpenTab(it) }
        )
    }

    /**
     * Only OpenFilter returns a deferred function; the other actions return null beside the state.
     */
    override fun reduce(
        previousState: HistoryTabsScreen.ViewState,
        action: ScreenAction
    ): Pair<HistoryTabsScreen.ViewState, (() -> ScreenAction?)?> {
        val presenter = actionsReducer.presenter
        return when (action) {
            is OpenTab -> {
                when (action.tabIndex) {
                    0 -> {
                        // Comes from HistoryTabsKey.fromProfile via Params: true logs
                        // previous_screen as profile, and false logs card.
                        val previousScreen = if (presenter.params.startedFromProfile) "profile" else "card"
                        presenter.analyticsService.logEvent(
                            Event.EVENT_PURCHASE_HISTORY_SCREEN_VIEW,
                            mapOf("previous_screen" to previousScreen)
                        )
                    }
                    1 -> presenter.analyticsService.logEventWithoutProperties(Event.EVENT_PURCHASE_HISTORY_SCREEN_BONUS_TAB_VIEW)
                }
                Pair(HistoryTabsScreen.ViewState(action.tabIndex), null)
            }
            is DeeplinkEvent -> {
                // Deeplinks arriving while the screen is open are only logged, and the state is
                // kept.
                Timber.d("Open ${action.deeplinkData.deeplink}")
                Pair(previousState, null)
            }
            is OpenFilter -> {
                // The returned command runs only when the deferred function below is invoked.
                val command = presenter.router.push(
                    SparRoute.Filter(action.type),
                    RouteContext(presenter.scope.name as String)
                )
                // Returns null after running the command, so no further action follows.
                val openFilter: () -> ScreenAction? = {
                    command.invoke()
                    null
                }
                Pair(previousState, openFilter)
            }
        }
    }

}
