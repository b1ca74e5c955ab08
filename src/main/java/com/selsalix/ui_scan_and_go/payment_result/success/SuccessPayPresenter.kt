/*
 * Turns the success screen's three click streams into GoBack, GoToHistory and GoToMore actions.
 * Reduce turns each action into a navigation command. The view state never changes, because every
 * branch returns the previous state together with a lambda that does the routing. Each lambda
 * returns null, so no follow-up action comes from reduce.
 */
package com.selsalix.ui_scan_and_go.payment_result.success

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.openRoute
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class SuccessPayPresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val router: Router<SparRoute, RouteContext>,
    private val deeplinksModel: DeeplinksModel
) : BaseDispatchingMviPresenter<SuccessPayScreen.View, SuccessPayScreen.ViewState, Action>(schedulers) {

    private val actionsReducer = ActionsReducer(this)
    
    private val actionRelay = PublishRelay.create<Unit>()

    override fun attachView(view: SuccessPayScreen.View) =
        super.attachView(view).also {
            actionRelay.accept(Unit)
        }

    override fun initialState() = SuccessPayScreen.ViewState()

    /**
     * Each Unit click maps to a singleton action object, so repeated clicks yield identical
     * actions.
     */
    override fun getIntents(): List<Observable<Action>> = listOf(
        intent { it.goBackClicks }
            .map<Action> { GoBack },
        intent { it.goToHistoryClicks }
            .map<Action> { GoToHistory },
        intent { it.goToMoreClicks }
            .map<Action> { GoToMore }
    )

    override fun reduce(
        previousState: SuccessPayScreen.ViewState, 
        action: Action
    ): Pair<SuccessPayScreen.ViewState, () -> Action?> {
        // actionsReducer holds this very presenter, so these are the router and deeplinks model
        // injected into the constructor.
        val presenter = actionsReducer.presenter
        // A when over the sealed Action must be exhaustive, so a new Action subtype needs a branch
        // here. The ConductorAppRouter casts throw if the injected router is of another class.
        return when (action) {
            is GoBack -> (presenter.router as ConductorAppRouter).popToRoot()
                .run { previousState to { invoke(); null } }
            // Switching to the tabs and queueing the profile deeplink both happen when the command runs
            is GoToMore -> previousState to {
                (presenter.router as ConductorAppRouter).openRoute(SparRoute.AuthorizedTabs) { false }.invoke()
                presenter.deeplinksModel.handleDeeplink("profile")
                null
            }
            is GoToHistory -> presenter.router.run { openRoute(SparRoute.History(false)) }
                .run { previousState to { invoke(); null } }
        }
    }
}
