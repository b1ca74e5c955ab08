/*
 * Drives a screen that shows a web page, a loading indicator and an error text, with retry and
 * close controls. The view's event streams become ScreenAction values in getIntents, and reduce
 * maps each action and the previous ViewState to a new state plus an optional deferred effect.
 * Effects carry analytics, deeplink and router calls, or give back an Error action that reduce
 * then turns into the error state. Retry rebuilds the starting state only when the network is
 * connected.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.more

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService

class MorePresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val configApp: ConfigApp,
    val connectivityService: ConnectivityService,
    private val router: Router<Route, RouteContext>,
    private val resourceReader: ResourceReader,
    private val deeplinksModel: DeeplinksModel,
    private val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<MoreScreen.View, MoreScreen.ViewState, ScreenAction>(schedulers) {

    private val actionsReducer = ActionsReducer(this)

    /**
     * Starts on the configured about-page URL with no error, an empty error text, isLoading true
     * and isContent false.
     */
    override fun initialState(): MoreScreen.ViewState =
        MoreScreen.ViewState(configApp.aboutPageUrlFromService, false, "", true, false)

    /**
     * Each view stream is mapped to exactly one action, so adding a view event also needs an entry
     * here and a branch in reduce.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
        intent { it.webViewClicks }.map { WebViewClicked(it) },
        intent { it.pageStarted }.map { PageStarted(it) },
        intent { it.pageFinished }.map { PageFinished(it) },
        intent { it.receivedError }.map { ReceivedError(it) },
        intent { it.receivedSslError }.map { ReceivedSslError },
        intent { it.closeClicks }.map { CloseClicked },
        intent { it.retry }.map { Retry }
    )

    /**
     * Returns the next state paired with an optional effect; a null effect means the state change
     * is the only result.
     */
    override fun reduce(
        previousState: MoreScreen.ViewState,
        action: ScreenAction
    ): Pair<MoreScreen.ViewState, (() -> ScreenAction?)?> {
        return when (action) {
            is WebViewClicked -> {
                // The effect logs the click, opens the "wallet_fc" deeplink and then pops to the
                // root route, in that order; the state itself is left unchanged.
                val innerEffect = command {
                    analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_CONNECT_CLICK)
                    deeplinksModel.openDeeplink("wallet_fc")
                    // popToRoot returns a function, and the trailing call runs it.
                    router.popToRoot()()
                }
                previousState to innerEffect
            }
            is PageFinished -> {
                val innerEffect = null
                // Clears url and stops loading while keeping isContent as set by PageStarted.
                previousState.copy(url = null, isLoading = false) to innerEffect
            }
            is CloseClicked -> {
                val innerEffect = command { router.back()() }
                previousState to innerEffect
            }
            Retry -> {
                // With no connection the previous error state stays on screen, so retry has no
                // visible effect.
                when (connectivityService.isNetworkConnected) {
                    true -> MoreScreen.ViewState(configApp.aboutPageUrlFromService, false, "", true, false) to null
                    false -> previousState to null
                }
            }
            is ReceivedError -> {
                // For example, ReceivedError(false) gives the "internet is not available" text and
                // ReceivedError(true) gives "could not load page".
                val errorText = when (action.isConnected) {
                    false -> resourceReader.getString(R.string.error_internet_is_not_available)
                    true -> resourceReader.getString(R.string.error_could_not_load_page)
                }
                // The state is kept for now; the effect gives back an Error action, and reducing
                // that action shows the message.
                previousState to { Error(errorText) }
            }
            ReceivedSslError -> {
                val errorText = resourceReader.getString(R.string.error_ssl)
                previousState to { Error(errorText) }
            }
            is Error -> MoreScreen.ViewState(null, true, action.error, false, false) to null
            is PageStarted -> previousState.copy(isLoading = true, isContent = true) to null
        }
    }
}
