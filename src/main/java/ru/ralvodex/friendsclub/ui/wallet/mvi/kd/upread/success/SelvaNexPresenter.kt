/*
 * Reads the title, description and button text from the dynamic resources into the initial state.
 * It maps the controller's event 1001 to Close. reduce casts the injected router to
 * ConductorAppRouter, so any other router type fails there with a cast error.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.success

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Presenter of the identification success screen. The texts are built once; the button and back
 * both lead to the wallet account screen.
 */
class SelvaNexPresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val router: Router<Route, RouteContext>,
    private val dynamicResourceReader: DynamicResourceReader
) : BaseDispatchingMviPresenter<SelvaNexScreen.View, SelvaNexScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * The three texts are read when the initial state is built and are not read again afterwards.
     */
    override fun initialState() = SelvaNexScreen.ViewState(
        textsOnScreen = SelvaNexScreen.TextOnScreen(
            title = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_SUCCESS_TITLE),
            description = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_SUCCESS_INFO),
            button = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_SUCCESS_BUTTON)
        )
    )

    /**
     * The view is cast to SelvaNexController to reach its event stream, so only that controller
     * can drive this presenter; filterMap keeps the events coded 1001.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
        intent { (it as SelvaNexController).events.filterMap(1001) }.map { ScreenAction.Close }
    )

    /**
     * Close leaves the state as it is; the wallet account screen replaces the identification
     * screens up to the authorized tabs.
     */
    override fun reduce(
        previousState: SelvaNexScreen.ViewState,
        action: ScreenAction
    ): Pair<SelvaNexScreen.ViewState, Command<ScreenAction>?> = when (action) {
        ScreenAction.Close -> {
            // openRoute only builds the navigation here; the lambda passed to it tests route paths
            // against "/authorized/tabs".
            val route = (router as ConductorAppRouter).openRoute(SparRoute.KDAccount) { it == "/authorized/tabs" }
            // The route runs as a command after the unchanged state is returned, not during reduce
            // itself.
            previousState to command { route() }
        }
    }
}
