/*
 * Drives the tab host shown before sign-in as an MVI presenter. User tab taps, debounced
 * deeplinks, tab-change requests and update-check results are each mapped to a ScreenAction, and
 * reduce folds each action into ViewState. reduce returns the new state plus an optional deferred
 * producer of a follow-up action, which handles one-shot work such as opening a store URL and then
 * clearing it, or scheduling a referrer store request. Analytics and DeeplinksModel updates happen
 * inside reduce, so they fire once per handled action.
 */
package ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs

import app.actions2.PresenterActionInvoker
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.friendsclub.domain.core.TabChangeModel
import ru.ralvodex.friendsclub.domain.core.Tabs
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.UnauthorizedTab
import ru.ralvodex.friendsclub.domain.launch.LaunchModel
import ru.ralvodex.friendsclub.domain.launch.LaunchModelImpl
import ru.ralvodex.friendsclub.domain.notifications.NotificationsModel
import ru.ralvodex.friendsclub.domain.notifications.NotificationsModelImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs.UnauthorizedTabsScreen.View
import ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs.UnauthorizedTabsScreen.ViewState
import timber.log.Timber

class UnauthorizedTabsPresenter @Inject constructor(
    appSchedulers: AppSchedulers,
    val resourceReader: ResourceReader,
    private val notificationsModel: NotificationsModel,
    private val analyticsService: AnalyticsService,
    private val deeplinksModel: DeeplinksModel,
    private val tabChangeModel: TabChangeModel,
    val launchModel: LaunchModel
) : BaseDispatchingMviPresenter<View, ViewState, ScreenAction>(
    appSchedulers
) {
    private val reducer = ActionsReducer(this)

    override fun attachView(view: View) {
        // Runs on every attach, so the push-token request is scheduled again each time a view
        // binds. The bound NotificationsModel must be a NotificationsModelImpl, or the cast
        // throws.
        super.attachView(view)
        (notificationsModel as NotificationsModelImpl).scheduleRequest(NotificationsModelImpl.Request.SendPushToken)
    }

    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
        intent { it.tabSelectedIntent() }.map { OpenTab(it) },
        deeplinksModel.observeDebouncedDeeplink().map { event -> DeeplinkEvent(event) },
        tabChangeModel.observeTabChange().map { tab ->
            val destination = when (tab) {
                Tabs.MAP -> UnauthorizedTab.MAP
                Tabs.PROFILE, Tabs.LOGIN -> UnauthorizedTab.LOGIN
                Tabs.ORDERS -> throw IllegalStateException("Unexpected tab = ORDERS for unauthorized state")
                Tabs.SALES -> UnauthorizedTab.SALES
                Tabs.HELP -> UnauthorizedTab.HELP
                Tabs.PHONE -> UnauthorizedTab.PHONE
                Tabs.MORE -> throw IllegalStateException("Unexpected tab = MORE for unauthorized state")
                else -> throw IllegalStateException("Unexpected tab = $tab for unauthorized state")
            }
            OpenTab(destination)
        },
        (launchModel as LaunchModelImpl).checkUpdateState.map { CheckUpdateResult(it) }.mergeWithAction {
            Timber.i("Mergecont")
            PresenterActionInvoker(this, 7).invoke()
        }
    )

    /**
     * Starts on LOGIN with setTabLogin true. The first OpenTab clears that flag, and no action
     * sets it back.
     */
    override fun initialState(): ViewState = ViewState(
        selectedTab = UnauthorizedTab.LOGIN,
        setTabLogin = true,
        checkState = null,
        url = null
    )

    override fun reduce(state: ViewState, action: ScreenAction): Pair<ViewState, (() -> ScreenAction?)?> {
        val deeplinks = deeplinksModel
        return when (action) {
            is OpenTab -> {
                val analytics = analyticsService
                // This checks the tab being left, so EVENT_FIRST_SCREEN_EXIT also fires when LOGIN
                // is tapped while LOGIN is already selected.
                if (state.selectedTab == UnauthorizedTab.LOGIN) {
                    analytics.logEventWithoutProperties(Event.EVENT_FIRST_SCREEN_EXIT)
                }
                // Each tab logs its navigation event and tells DeeplinksModel which unauthorized
                // tab is active. The .let { } makes this when an expression, so it must cover
                // every UnauthorizedTab, and adding a new value fails to compile here.
                when (action.selectedTab) {
                    UnauthorizedTab.LOGIN -> {
                        analytics.logEventWithoutProperties(Event.EVENT_NAVIGATION_SIGNIN_TAP)
                        deeplinks.setTab(DeeplinksModel.UnauthTab.TAB_LOGIN)
                    }
                    UnauthorizedTab.SALES -> {
                        analytics.logEventWithoutProperties(Event.EVENT_NAVIGATION_PROMO_TAP)
                        deeplinks.setTab(DeeplinksModel.UnauthTab.TAB_SALE)
                    }
                    UnauthorizedTab.MAP -> {
                        analytics.logEventWithoutProperties(Event.EVENT_NAVIGATION_MAP_TAP)
                        deeplinks.setTab(DeeplinksModel.UnauthTab.TAB_MAP)
                    }
                    UnauthorizedTab.HELP -> {
                        analytics.logEventWithoutProperties(Event.EVENT_NAVIGATION_HELP_TAP)
                        deeplinks.setTab(DeeplinksModel.UnauthTab.TAB_HELP)
                    }
                    UnauthorizedTab.PHONE -> {
                        analytics.logEventWithoutProperties(Event.EVENT_NAVIGATION_SIGNIN_TAP)
                        deeplinks.setTab(DeeplinksModel.UnauthTab.TAB_LOGIN)
                    }
                }.let { }
                state.copy(
                    selectedTab = action.selectedTab,
                    setTabLogin = false
                ) to null
            }
            is DeeplinkEvent -> {
                // Deeplinks that only target a tab change just selectedTab. Any kind not listed
                // falls back to LOGIN.
                when (val deeplink = action.data.deeplink) {
                    is Deeplink.Store -> state.copy(selectedTab = UnauthorizedTab.MAP) to null
                    is Deeplink.SaleListLink -> state.copy(selectedTab = UnauthorizedTab.SALES) to null
                    is Deeplink.AppStore -> {
                        // Clears the pending deeplink and leaves state unchanged, then follows up
                        // with an OpenUrl for the store page.
                        deeplinks.resetDeeplink()
                        val url = OpenUrl("https://play.google.com/store/apps/details?id=ru.ralvodex.friendsclub")
                        state to { url }
                    }
                    is Deeplink.NoLink -> {
                        // Resets only if the model still holds NoLink. If a newer deeplink arrived
                        // after this debounced event, it is kept and a warning is logged.
                        val currentDeeplink = deeplinks.getCurrentDeeplink().deeplink
                        when (currentDeeplink is Deeplink.NoLink) {
                            true -> deeplinks.resetDeeplink()
                            else -> Timber.w("Deeplink has already changed (current = ${currentDeeplink::class.java} vs required ${Deeplink.NoLink::class.java})")
                        }
                        state to null
                    }
                    is Deeplink.ProfileLink.Contact -> state.copy(selectedTab = UnauthorizedTab.HELP) to null
                    is Deeplink.CardLink.Wallet.Referrer -> {
                        // Timber.tag applies only to the next log call, which is the Timber.i
                        // below.
                        Timber.tag("Referral flow testing")
                        Timber.i("Getting referrer deeplink unauthorized ${action.data.link}")
                        // Uses the same guard as NoLink: it resets only if the held deeplink is
                        // still a referrer.
                        val currentDeeplink = deeplinks.getCurrentDeeplink().deeplink
                        when (currentDeeplink is Deeplink.CardLink.Wallet.Referrer) {
                            true -> deeplinks.resetDeeplink()
                            else -> Timber.w("Deeplink has already changed (current = ${currentDeeplink::class.java} vs required ${Deeplink.CardLink.Wallet.Referrer::class.java})")
                        }
                        // The referrer id is captured now, but StoreReferrer is scheduled only
                        // when the follow-up runs. Returning null means no further action follows.
                        state to {
                            (launchModel as LaunchModelImpl).scheduleRequest(LaunchModelImpl.Request.StoreReferrer(deeplink.id))
                            null
                        }
                    }
                    else -> state.copy(selectedTab = UnauthorizedTab.LOGIN) to null
                }
            }
            is CheckUpdateResult -> {
                // Every update-check state is stored as checkState, whatever its kind.
                val newState = when (val checkState = action.state) {
                    else -> state.copy(checkState = checkState) to null
                }
                newState
            }
            is OpenUrl -> {
                // A non-null url is set, then OpenUrl(null) follows to clear it, so the view sees
                // the url as a one-shot value. OpenUrl(null) itself ends the chain with no
                // follow-up.
                val reset = OpenUrl(null)
                if (action.url == null) state.copy(url = null) to null
                else state.copy(url = action.url) to { reset }
            }
        }
    }
}
