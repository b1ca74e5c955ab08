/*
 * Drives the signed-in tab screen as an MVI presenter. View intents, shop router changes,
 * deeplinks, keyboard events, launch popups, update checks and tab-change requests are each mapped
 * to a ScreenAction, and reduce hands every action to the nested ActionsReducer. Each reducer
 * method returns the next view state plus an optional effect lambda; when the effect returns an
 * action such as OpenUrl or OpenTab, that action goes through reduce again. ActionsReducer reaches
 * the injected models and router through its presenter reference, so the presenter's fields are
 * state shared by both classes. Several models are cast to their Impl classes, and those casts
 * throw ClassCastException if another implementation is injected.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.authorized

import app.ui.popups.AuthorizedTabsPresenterAction
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.core.TabChangeModel
import ru.ralvodex.friendsclub.domain.core.Tabs
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModelImpl
import ru.ralvodex.friendsclub.domain.entities.AuthorizedTab
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.ShopTabContent
import ru.ralvodex.friendsclub.domain.entities.middleware.UrlType
import ru.ralvodex.friendsclub.domain.keyboard.KeyboardModel
import ru.ralvodex.friendsclub.domain.keyboard.KeyboardModelImpl
import ru.ralvodex.friendsclub.domain.launch.LaunchModel
import ru.ralvodex.friendsclub.domain.launch.LaunchModelImpl
import ru.ralvodex.friendsclub.domain.notifications.NotificationsModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.routing.ShopTabRouter
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import timber.log.Timber

/**
 * Short alias for the view state type, used in every reducer signature below.
 */
private typealias S = AuthorizedTabsScreen.ViewState

class AuthorizedTabsPresenter @Inject constructor(
    appSchedulers: AppSchedulers,
    @JvmField
    val notificationsModel: NotificationsModel,
    private val deeplinksModel: DeeplinksModel,
    val resourceReader: ResourceReader,
    val analyticsService: AnalyticsService,
    private val keyboardModel: KeyboardModel,
    @JvmField
    val launchModel: LaunchModel,
    private val router: Router<Route, RouteContext>,
    private val tabChangeModel: TabChangeModel,
    private val initTab: AuthorizedTab,
    private val shopTabRouter: ShopTabRouter,
    @Named private val walletModel: WalletModel
) : BaseDispatchingMviPresenter<AuthorizedTabsScreen.View, S, ScreenAction>(appSchedulers) {
    
    /**
     * The reducer holds the presenter itself so its effects can read the models, the routers and
     * dispatchAction.
     */
    private val actionsReducer = ActionsReducer(this)
    
    /**
     * Kept so that a repeated getIntents call disposes the earlier OTP subscription instead of
     * adding a second one.
     */
    private var otpCodesDisposable: Disposable? = null
    
    /**
     * The analytics start event is logged each time the initial state is built. The state starts
     * with no tab and no popup, URL, update check or shop content, so the first tab comes from the
     * initTab intent below.
     */
    override fun initialState(): S {
        analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_APP_START_IN_AUTHORIZED_MODE)
        return S(tab = null, areTabsVisible = true, popup = null, url = null, checkState = null, shopTabContent = null)
    }
    
    override fun getIntents(): List<Observable<out ScreenAction>> {
        var remainingOtpCodesCount = 0
        otpCodesDisposable?.dispose()
        // The count is read from the LceState content; content that is not an Int, null included,
        // counts as 0, and errors are only logged.
        otpCodesDisposable = walletModel.getRemainingOtpCodes()
            .map { codes -> (codes as LceState<*>).content as? Int ?: 0 }
            .subscribe({ count -> remainingOtpCodesCount = count }, { Timber.e(it) })
        // Each entry turns one source into ScreenAction values: view events come through intent
        // {}, the rest from models and routers.
        return listOf(
            intent { it.tabSelections }.map { OpenTab(it, true) },
            intent { it.tabReselections }.map { OnTabReselected(it) },
            intent { it.popupActionClicks }.map { PopupActionClick },
            shopTabRouter.routeRelay.map { ShopTabRouteChanged(it) },
            (deeplinksModel as DeeplinksModelImpl).observeDebouncedDeeplink().map { SelectTabFromLink(it) },
            // The keyboard reports whether it is open: 1 while open, 2 once closed.
            (keyboardModel as KeyboardModelImpl).keyEvents.map { isOpen -> UpdateKeyboardStatus(if (isOpen == true) 1 else 2) },
            (launchModel as LaunchModelImpl).popupChanges
                .filter { it.content != null }
                .map { UpdatePopup(it.requireContent()) }
                .mergeWithAction { AuthorizedTabsPresenterAction(this, 0).invoke() },
            intent { it.popupCloseClicks }.map { PopupCloseClick },
            intent { it.urlOpenedEvents }.map { UrlOpened },
            intent { it.activityResumes }.map { OnActivityResumed },
            Observable.just(initTab).map { OpenTab(it, false) },
            (launchModel as LaunchModelImpl).checkUpdateState.map { CheckUpdateResult(it) }.mergeWithAction { AuthorizedTabsPresenterAction(this, 1).invoke() },
            // Tabs that only the guest home has are not opened here.
            tabChangeModel.observeTabChange()
                .flatMapMaybe { tab ->
                    when (tab) {
                        // Several home tabs share one authorized tab: CARD and MORE both open
                        // CARD, and PROFILE and ORDERS both open PROFILE. For example, Tabs.ORDERS
                        // yields AuthorizedTab.PROFILE, while an unmatched tab gives Maybe.empty,
                        // so flatMapMaybe emits nothing for it.
                        Tabs.CARD, Tabs.MORE -> Maybe.just(AuthorizedTab.CARD)
                        Tabs.SALES -> Maybe.just(AuthorizedTab.SALES)
                        Tabs.PROFILE, Tabs.ORDERS -> Maybe.just(AuthorizedTab.PROFILE)
                        Tabs.COUPONS -> Maybe.just(AuthorizedTab.COUPONS)
                        else -> Maybe.empty()
                    }
                }
                .map { OpenTab(it, false) },
            intent { it.attaches }.map { Attach }
        )
    }
    
    /**
     * The when covers every action type; each branch returns the new state together with an effect
     * or null.
     */
    override fun reduce(state: S, action: ScreenAction): Pair<S, (() -> ScreenAction?)?> {
        return with(actionsReducer) {
            when (action) {
                is ShopTabRouteChanged -> reduceShopTabRouteChanged(state, action)
                is UpdateKeyboardStatus -> reduceUpdateKeyboardStatus(state, action)
                is UpdatePopup -> updatePopup(state, action)
                is PopupActionClick -> popupActionClick(state)
                is PopupCloseClick -> popupCloseClick(state)
                is OpenUrl -> openUrl(state, action)
                is UrlOpened -> urlOpenedReduce(state)
                is OpenTab -> openTab(state, action)
                is OnTabReselected -> onTabReselected(state, action)
                is SelectTabFromLink -> selectTabFromLink(state, action)
                is CheckUpdateResult -> checkUpdateResult(state, action)
                is OnActivityResumed -> onActivityResumed(state)
                is Attach -> Pair(state, {
                    // Attach leaves the state as it is and only asks the wallet model to refresh
                    // the OTP codes; the effect returns null, so no follow-up action is made.
                    walletModel.refreshRemainingOtpCodes()
                    null
                })
            }
        }
    }
    
    /**
     * Most work here is returning a copied state, but openTab logs analytics and several deeplink
     * branches reset the held deeplink during reduce itself, not inside the returned effect.
     */
    private class ActionsReducer(private val presenter: AuthorizedTabsPresenter) {
        fun urlOpenedReduce(state: S): Pair<S, (() -> ScreenAction?)?> {
            // The url stays set only between OpenUrl and the view's UrlOpened report.
            return Pair(state.copy(url = null), null)
        }
        
        fun reduceUpdateKeyboardStatus(state: S, action: UpdateKeyboardStatus): Pair<S, (() -> ScreenAction?)?> {
            // Only status 2 (closed) shows the tabs; status 1, or any other value, hides them.
            return Pair(state.copy(areTabsVisible = action.status == 2), null)
        }
        
        fun reduceShopTabRouteChanged(state: S, action: ShopTabRouteChanged): Pair<S, (() -> ScreenAction?)?> {
            // ShopCatalog maps to SPAR_ONLINE and GoShopCatalog maps to SPAR_20; any other route,
            // MarketPlace included, maps to MARKETPLACE.
            val content = when (action.state) {
                SparRoute.ShopCatalog -> ShopTabContent.SPAR_ONLINE
                SparRoute.GoShopCatalog -> ShopTabContent.SPAR_20
                else -> ShopTabContent.MARKETPLACE
            }
            // A new SingleEvent is built for every route change, even when the content matches the
            // previous one.
            return Pair(state.copy(shopTabContent = SingleEvent(content)), null)
        }
        
        /**
         * The latest update-check result is stored as it arrives, replacing the previous one.
         */
        fun checkUpdateResult(state: S, action: CheckUpdateResult): Pair<S, (() -> ScreenAction?)?> {
            return Pair(state.copy(checkState = action.state), null)
        }
        
        fun onActivityResumed(state: S): Pair<S, (() -> ScreenAction?)?> {
            // Every resume schedules a popup fetch in the effect and leaves the state unchanged; a
            // popup reaches the state only through UpdatePopup.
            return Pair(state, {
                (presenter.launchModel as LaunchModelImpl).scheduleRequest(LaunchModelImpl.Request.FetchPopup)
                null
            })
        }
        
        fun onTabReselected(state: S, action: OnTabReselected): Pair<S, (() -> ScreenAction?)?> {
            // Reselecting DELIVERY sends the shop tab back to the marketplace route; reselecting
            // any other tab does nothing.
            return if (action.tab == AuthorizedTab.DELIVERY) {
                Pair(state, {
                    presenter.shopTabRouter.navigateTo(SparRoute.MarketPlace)
                    null
                })
            } else {
                Pair(state, null)
            }
        }
        
        fun openTab(state: S, action: OpenTab): Pair<S, (() -> ScreenAction?)?> {
            // Only OpenTab with enableAnalytics true is logged: tab taps and SaleListLink
            // deeplinks. Startup, tab-change and the delayed shop navigation pass false. SALES and
            // PERSONAL_SALES log the same promo event.
            if (action.enableAnalytics) {
                when (action.tab) {
                    AuthorizedTab.CARD -> presenter.analyticsService.logEventWithoutProperties(Event.EVENT_NAVIGATION_MY_CARD_TAP)
                    AuthorizedTab.SALES -> presenter.analyticsService.logEventWithoutProperties(Event.EVENT_NAVIGATION_PROMO_TAP)
                    AuthorizedTab.PERSONAL_SALES -> presenter.analyticsService.logEventWithoutProperties(Event.EVENT_NAVIGATION_PROMO_TAP)
                    AuthorizedTab.DELIVERY -> presenter.analyticsService.logEventWithoutProperties(Event.EVENT_NAVIGATION_DELIVERY_TAP)
                    AuthorizedTab.PROFILE -> presenter.analyticsService.logEventWithoutProperties(Event.EVENT_NAVIGATION_PROFILE_TAP)
                    AuthorizedTab.COUPONS -> presenter.analyticsService.logEventWithoutProperties(Event.EVENT_NAVIGATION_COUPONS_TAP)
                }
            }
            // The tab is set even when it already equals the current one.
            return Pair(state.copy(tab = action.tab), null)
        }
        
        /**
         * Each deeplink either switches the tab in the state or returns an effect that navigates;
         * the branches differ in whether they reset the held deeplink first.
         */
        fun selectTabFromLink(state: S, action: SelectTabFromLink): Pair<S, (() -> ScreenAction?)?> {
            val router = presenter.router
            return when (val deeplink = action.link.deeplink) {
                is Deeplink.BadDeeplink -> {
                    (presenter.deeplinksModel as DeeplinksModelImpl).resetDeeplink()
                    // push only builds the navigation step; calling it inside the effect is what
                    // navigates, after the deeplink was reset during reduce.
                    val pushAction = router.push(SparRoute.BadDeeplink)
                    Pair(state, {
                        pushAction()
                        null
                    })
                }
                is Deeplink.Store -> {
                    // Store links open the map without resetting the held deeplink.
                    val pushAction = router.push(SparRoute.Map())
                    Pair(state, {
                        pushAction()
                        null
                    })
                }
                is Deeplink.CardLink -> {
                    // Card link subtypes are checked in the order below; any other card link just
                    // opens CARD.
                    when (deeplink) {
                        is Deeplink.CardLink.Tickets ->
                            Pair(state.copy(tab = AuthorizedTab.COUPONS), null)
                        is Deeplink.CardLink.Wallet.Referrer -> {
                            Timber.tag("Referral flow testing")
                            Timber.i("Getting referrer deeplink authorized ${action.link.link}")
                            // Opens CARD and, in the effect, schedules storing the referrer id
                            // carried by the link.
                            Pair(state.copy(tab = AuthorizedTab.CARD), {
                                (presenter.launchModel as LaunchModelImpl).scheduleRequest(LaunchModelImpl.Request.StoreReferrer(deeplink.id))
                                null
                            })
                        }
                        is Deeplink.CardLink.Games.Game -> {
                            // Game links and the Games root both push the Games route, but only
                            // Root resets the held deeplink first.
                            val pushAction = router.push(SparRoute.Games)
                            Pair(state, {
                                pushAction()
                                null
                            })
                        }
                        is Deeplink.CardLink.Games.Root -> {
                            (presenter.deeplinksModel as DeeplinksModelImpl).resetDeeplink()
                            val pushAction = router.push(SparRoute.Games)
                            Pair(state, {
                                pushAction()
                                null
                            })
                        }
                        else ->
                            Pair(state.copy(tab = AuthorizedTab.CARD), null)
                    }
                }
                is Deeplink.ProfileLink.TransfersBonuses -> Pair(state.copy(tab = AuthorizedTab.CARD), null)
                is Deeplink.OnlineShop, is Deeplink.GoShop, is Deeplink.MarketPlace -> {
                    // OnlineShop goes to ShopCatalog and GoShop to GoShopCatalog; MarketPlace
                    // takes the else branch.
                    val route = when (deeplink) {
                        is Deeplink.OnlineShop -> SparRoute.ShopCatalog
                        is Deeplink.GoShop -> SparRoute.GoShopCatalog
                        else -> SparRoute.MarketPlace
                    }
                    // Only the two catalog routes can count as already shown, by matching the shop
                    // router's current path. MarketPlace is always false, so it always takes the
                    // delayed navigation. For example, an OnlineShop link while currentPath equals
                    // ShopCatalog.path only switches the tab.
                    val isAlreadyShown = if (route is SparRoute.ShopCatalog) {
                        presenter.shopTabRouter.currentPath == SparRoute.ShopCatalog.path
                    } else if (route is SparRoute.GoShopCatalog) {
                        presenter.shopTabRouter.currentPath == SparRoute.GoShopCatalog.path
                    } else false
                    when {
                        isAlreadyShown -> {
                            // When the route is already shown, only the tab changes to DELIVERY,
                            // and the state is returned unchanged if DELIVERY is already selected.
                            if (state.tab != AuthorizedTab.DELIVERY) Pair(state.copy(tab = AuthorizedTab.DELIVERY), null)
                            else Pair(state, null)
                        }
                        else -> {
                            // The shop route is navigated to later in the effect, and the tab
                            // switches after it, so the tab opens on that route: the tab's
                            // marketplace, which drops the held link as it opens, would take the
                            // link from the route that reads it. Errors there are ignored by the
                            // empty handler.
                            Pair(state,
                                {
                                    // After 300 ms, by default on RxJava's computation scheduler,
                                    // it navigates and then dispatches OpenTab as a new action.
                                    // The effect itself returns null right away, so the tab change
                                    // arrives through dispatchAction, not as the effect's result.
                                    Single.fromCallable { route }
                                        .delay(300L, TimeUnit.MILLISECONDS)
                                        .subscribe(
                                            { presenter.shopTabRouter.navigateTo(it); presenter.dispatchAction(OpenTab(AuthorizedTab.DELIVERY, false)) },
                                            {}
                                        )
                                    null
                                }
                            )
                        }
                    }
                }
                is Deeplink.Purchases, is Deeplink.ProfileLink -> Pair(state.copy(tab = AuthorizedTab.PROFILE), null)
                is Deeplink.AppStore -> {
                    (presenter.deeplinksModel as DeeplinksModelImpl).resetDeeplink()
                    // The deeplink is reset first; the effect returns OpenUrl, which reduce then
                    // stores as url for the view to open.
                    val openUrl = OpenUrl("https://play.google.com/store/apps/details?id=ru.ralvodex.friendsclub")
                    Pair(state, { openUrl })
                }
                is Deeplink.SaleListLink -> {
                    // Preferred sale lists open PERSONAL_SALES and all others open SALES;
                    // analytics is on, so the promo tap event is logged.
                    val tab = if (deeplink is Deeplink.SaleListLink.Preferred) AuthorizedTab.PERSONAL_SALES else AuthorizedTab.SALES
                    val openTab = OpenTab(tab, true)
                    Pair(state, {
                        val conductorRouter = presenter.router as ConductorAppRouter
                        // Pop back to the root unless the tabs screen is already the current one
                        val popToRoot = conductorRouter.popToRoot().takeUnless { conductorRouter.currentRouteKey() == "/authorized/tabs" }
                        popToRoot?.invoke()
                        // Returned from the effect, so the tab switch goes through reduce after
                        // any pop to the root has run.
                        openTab
                    })
                }
                is Deeplink.NoLink -> {
                    // A reset happens only if the model still holds NoLink; if a newer link
                    // arrived meanwhile, it is kept and a warning is logged.
                    val deeplinksModel = presenter.deeplinksModel as DeeplinksModelImpl
                    val currentLinkValue = deeplinksModel.getCurrentDeeplink().deeplink
                    if (currentLinkValue is Deeplink.NoLink) {
                        deeplinksModel.resetDeeplink()
                    } else {
                        val errorMsg = "Deeplink has already changed (current = ${currentLinkValue.javaClass} vs required ${Deeplink.NoLink::class.java})"
                        Timber.w(errorMsg)
                    }
                    Pair(state, null)
                }
                is Deeplink.NotificationCenterLink -> Pair(state, {
                    val conductorRouter = presenter.router as ConductorAppRouter
                    if (!conductorRouter.hasRoute(SparRoute.NotificationCenter)) {
                        conductorRouter.popTo(SparRoute.AuthorizedTabs).invoke()
                        presenter.router.push(SparRoute.NotificationCenter).invoke()
                    }
                    null
                })
                is Deeplink.FendeMex -> Pair(state.copy(tab = AuthorizedTab.CARD), null)
                else -> Pair(state, null)
            }
        }
        
        /**
         * A new popup replaces whichever popup is in the state.
         */
        fun updatePopup(state: S, action: UpdatePopup): Pair<S, (() -> ScreenAction?)?> {
            return Pair(state.copy(popup = action.popup), null)
        }
        
        fun popupActionClick(state: S): Pair<S, (() -> ScreenAction?)?> {
            // The popup is always cleared. DEEPLINK passes the transition URL to the deeplinks
            // model in the effect, URL returns OpenUrl for the view, and any other type has no
            // effect. With no popup shown, the only change is the clearing.
            val action: (() -> ScreenAction?)? = when (val popup = state.popup) {
                null -> null
                else -> when (popup.urlType) {
                    UrlType.DEEPLINK -> {
                        {
                            presenter.deeplinksModel.handleDeeplink(popup.transitionUrl)
                            null
                        }
                    }
                    UrlType.URL -> {
                        val openUrl = OpenUrl(popup.transitionUrl)
                        val effect: () -> ScreenAction? = { openUrl }
                        effect
                    }
                    else -> null
                }
            }
            return Pair(state.copy(popup = null), action)
        }
        
        fun popupCloseClick(state: S): Pair<S, (() -> ScreenAction?)?> {
            // Closing clears the popup with no effect, whatever its URL type.
            return Pair(state.copy(popup = null), null)
        }
        
        fun openUrl(state: S, action: OpenUrl): Pair<S, (() -> ScreenAction?)?> {
            // Set here and cleared by urlOpenedReduce once the view reports the URL as opened.
            return Pair(state.copy(url = action.url), null)
        }
    }
}
