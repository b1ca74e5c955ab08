/*
 * Presenter for the wallet tab screen. It merges two view intents and the debounced deeplink
 * stream into one stream of ScreenActions. It starts from a state built from the injected tab and
 * hands each action to ActionsReducer. The reducer uses this presenter's public analytics,
 * deeplinks and router properties, so those properties are part of its contract.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.WalletTab
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService

class WalletTabPresenter @Inject constructor(
        val tab: WalletTab,
        appSchedulers: AppSchedulers,
        val analyticsService: AnalyticsService,
        val deeplinksModel: DeeplinksModel,
        val router: Router<Route, RouteContext>
) : BaseDispatchingMviPresenter<WalletTabsScreen.View, WalletTabsScreen.ViewState, ScreenAction>(appSchedulers) {
    /**
     * Passing this during construction works because the constructor properties are assigned
     * before this initializer runs.
     */
    val actionsReducer = ActionsReducer(this)

    override fun initialState(): WalletTabsScreen.ViewState = WalletTabsScreen.ViewState(
        selectedTab = tab,
        qrTabButtonState = if (tab is WalletTab.Pay) {
            WalletTabsScreen.QrTabButtonState.SCANNING
        } else {
            WalletTabsScreen.QrTabButtonState.DEFAULT
        }
    )

    /**
     * Each source is mapped into its own action type. Tab selection becomes OpenTab, highlight
     * changes become UpdateQrTabState, and deeplinks become DeeplinkEvent.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
        intent(WalletTabsScreen.View::selectTabIntent).map(::OpenTab),
        intent(WalletTabsScreen.View::updateHighlightedTabIntent).map(::UpdateQrTabState),
        deeplinksModel.observeDebouncedDeeplink().map(::DeeplinkEvent)
    )

    override fun reduce(
        previousState: WalletTabsScreen.ViewState,
        action: ScreenAction
    ): Pair<WalletTabsScreen.ViewState, (() -> ScreenAction?)?> {
        // All branching is delegated to the reducer, whose result is returned unchanged.
        return actionsReducer.reduce(previousState, action)
    }

}
