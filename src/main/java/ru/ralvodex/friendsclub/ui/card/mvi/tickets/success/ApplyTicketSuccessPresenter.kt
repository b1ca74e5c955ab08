/*
 * Drives the success screen: each event from the controller's events stream becomes a Close
 * action, which the reducer hands to processClose. The state starts as an empty ViewState and
 * never changes. The command that processClose returns pops the screen through the injected
 * router, which must be a ConductorAppRouter.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.success

import io.reactivex.Observable

import javax.inject.Inject


import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router

internal class ApplyTicketSuccessPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val router: Router<Route, RouteContext>
) : BaseDispatchingMviPresenter<ApplyTicketSuccessScreen.View, ApplyTicketSuccessScreen.ViewState, ScreenAction>(schedulers) {

    private val actionsReducer = ActionsReducer(this)

    override fun initialState(): ApplyTicketSuccessScreen.ViewState = ApplyTicketSuccessScreen.ViewState()

    override fun reduce(
        previousState: ApplyTicketSuccessScreen.ViewState,
        action: ScreenAction
    ): Pair<ApplyTicketSuccessScreen.ViewState, (() -> ScreenAction?)?> =
        actionsReducer.reduce(previousState, action)


    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
        intent { view -> (view as ApplyTicketSuccessController).events }.map { ScreenAction.Close }
    )

    fun processClose(
        previousState: ApplyTicketSuccessScreen.ViewState,
        action: ScreenAction.Close
    ): Pair<ApplyTicketSuccessScreen.ViewState, (() -> ScreenAction?)?> {
        // The cast throws ClassCastException if another Router implementation is injected.
        val appRouter = router as ConductorAppRouter
        // The value returned by back() is invoked only inside the returned command, so the screen
        // closes when that command runs, not while the action is being reduced.
        val closeScreen = appRouter.back()
        // The command closes the screen and yields no further action
        return previousState to {
            closeScreen.invoke()
            null
        }
    }

}
