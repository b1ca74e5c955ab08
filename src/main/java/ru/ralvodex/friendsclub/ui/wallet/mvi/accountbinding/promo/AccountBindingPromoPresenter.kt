/*
 * Drives the promo screen. The initial state is filled from three dynamic texts. The controller's
 * numbered events become ScreenAction values, and reduce logs an analytics event and pushes a
 * route for each action. The state itself is returned unchanged, so loading stays false and the
 * button stays enabled. Routing runs inside the returned side-effect lambda, which returns null,
 * so no follow-up action is produced.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.promo

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class AccountBindingPromoPresenter @Inject constructor(
    val router: Router<Route, RouteContext>,
    val dynamicResourceReader: DynamicResourceReader,
    schedulers: AppSchedulers,
    val analyticsService: AnalyticsService,
) : BaseDispatchingMviPresenter<AccountBindingPromoScreen.View, AccountBindingPromoScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * Holds a back-reference to this presenter. reduce reads the router and analytics service
     * through it.
     */
    val actionsReducer = ActionsReducer(this)

    /**
     * The texts are read once, when the initial state is built. isLoading and isMainButtonEnabled
     * keep their defaults.
     */
    override fun initialState(): AccountBindingPromoScreen.ViewState {
        val title = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BANK_LINK_TITLE)
        val description = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BANK_LINK_DESCRIPTION)
        val button = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_BANK_LINK_BUTTON)
        val textsOnScreen = AccountBindingPromoScreen.TextOnScreen(title, description, button)
        return AccountBindingPromoScreen.ViewState(textsOnScreen = textsOnScreen)
    }

    /**
     * Each intent casts the view to the controller and picks events by code: 1002 becomes
     * NextButton and 1001 becomes CloseButton. The map type argument widens both streams to
     * ScreenAction.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        return listOf(
            intent { (it as AccountBindingPromoController).events.filterMap(1002) }.map<ScreenAction> { ScreenAction.NextButton },
            intent { (it as AccountBindingPromoController).events.filterMap(1001) }.map<ScreenAction> { ScreenAction.CloseButton }
        )
    }

    /**
     * The analytics event is logged and router.push is called during reduce itself. The returned
     * route command runs only when the side-effect lambda is invoked.
     */
    override fun reduce(
        previousState: AccountBindingPromoScreen.ViewState,
        action: ScreenAction
    ): Pair<AccountBindingPromoScreen.ViewState, (() -> ScreenAction?)?> {
        val presenter = actionsReducer.presenter
        val router = presenter.router
        val analyticsService = presenter.analyticsService
        return when (action) {
            is ScreenAction.CloseButton -> {
                analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_FLOW_TAP_CANCEL)
                val routeCommand = router.push(SparRoute.KDAccount)
                previousState to { routeCommand.invoke(); null }
            }
            is ScreenAction.NextButton -> {
                analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_FLOW_TAP_PLUGIN_KDPAY)
                val routeCommand = router.push(SparRoute.KDBindAccount)
                previousState to { routeCommand.invoke(); null }
            }
        }
    }
}
