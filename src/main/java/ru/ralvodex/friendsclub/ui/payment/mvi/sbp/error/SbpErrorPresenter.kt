/*
 * Presenter of the SBP error screen. Its only intent maps close clicks to `Close`. `reduce` hands
 * that action through `ActionsReducer` back to `processClose`. `processClose` keeps the state and
 * returns a command that navigates back.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.sbp.error

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class SbpErrorPresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val router: Router<SparRoute, RouteContext>
) : BaseDispatchingMviPresenter<SbpErrorScreen.View, SbpErrorScreen.ViewState, Action>(schedulers) {

    private val actionsReducer = ActionsReducer(this)

    override fun initialState(): SbpErrorScreen.ViewState = SbpErrorScreen.ViewState()

    override fun getIntents(): List<Observable<out Action>> {
        return listOf(
            intent(SbpErrorScreen.View::onCloseClicked).map { Close }
        )
    }

    override fun reduce(previousState: SbpErrorScreen.ViewState, action: Action) =
        actionsReducer.reduce(previousState, action)

    /**
     * Returns the previous state unchanged, paired with a back-navigation command. The cast
     * requires the injected `Router` to be a `ConductorAppRouter`, or the command throws.
     */
    fun processClose(previousState: SbpErrorScreen.ViewState, action: Close) =
        previousState to command { (router as ConductorAppRouter).back().invoke() }
}
