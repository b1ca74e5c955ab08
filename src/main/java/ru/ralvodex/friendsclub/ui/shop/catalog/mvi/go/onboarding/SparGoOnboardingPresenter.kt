/*
 * Drives the onboarding screen: it builds a fixed initial state from the marketplace config and
 * string resources, and turns confirm-button events from the controller into
 * ScreenAction.OnConfirm. It then reduces that action into a navigation command. The state never
 * changes after initialState. reduce returns the previous state together with a command that
 * resets the main router to its root and then opens the Go shop catalog on the shop tab.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.onboarding

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.routing.ShopTabRouter
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R

class SparGoOnboardingPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val router: Router<Route, RouteContext>,
    val shopTabRouter: ShopTabRouter,
    val marketPlaceConfig: MarketPlaceConfig,
    val resourceReader: ResourceReader
) : BaseDispatchingMviPresenter<SparGoOnboardingScreen.View, SparGoOnboardingScreen.ViewState, ScreenAction>(
    schedulers
) {

    /**
     * Created once per presenter; reduce reaches both routers through the presenter reference this
     * reducer holds.
     */
    val actionsReducer = ActionsReducer(this)

    /**
     * Uses marketPlaceConfig.logo twice: as the title text and as the format argument of the
     * bottom description string.
     */
    override fun initialState(): SparGoOnboardingScreen.ViewState {
        val shopName = marketPlaceConfig.logo
        val bottomDescription = resourceReader.getFormattedString(
            R.string.spar_go_onboarding_bottom_text,
            marketPlaceConfig.logo
        )
        return SparGoOnboardingScreen.ViewState(shopName, bottomDescription)
    }

    /**
     * Casts the view to SparGoOnboardingController to reach its event stream, so it works only
     * with that controller; each matching event becomes OnConfirm.
     */
    override fun getIntents(): List<Observable<ScreenAction>> {
        // The confirm button is the screen's only event.
        return listOf(
            intent { (it as SparGoOnboardingController).events.filterEvents(SparGoOnboardingController.EVENT_ID_CONFIRM) }
                .map<ScreenAction> { ScreenAction.OnConfirm }
        )
    }

    override fun reduce(
        previousState: SparGoOnboardingScreen.ViewState,
        action: ScreenAction
    ): Pair<SparGoOnboardingScreen.ViewState, Command<ScreenAction>?> {
        val reducer = actionsReducer
        return when (action) {
            is ScreenAction.OnConfirm -> {
                val presenter = reducer.presenter
                // The state is returned unchanged; the navigation side effects run later, when the
                // command lambda is invoked.
                Pair(previousState, {
                    // popToRoot() returns a callable that is invoked here, so the stack is reset
                    // before the shop tab navigates.
                    presenter.router.popToRoot().invoke()
                    presenter.shopTabRouter.navigateTo(SparRoute.GoShopCatalog)
                    // Null means the command yields no follow-up ScreenAction to reduce.
                    null
                })
            }
        }
    }
}
