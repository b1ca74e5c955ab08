/*
 * Turns the screen's close events into Close actions and reduces them through ActionsReducer,
 * which routes back to processClose. processClose keeps the state unchanged and returns a command
 * that navigates back through the router. The intent casts the view to
 * WalletUnavailableController, so it works only with that view.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.unavailable

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterMap

class WalletUnavailablePresenter @Inject constructor(
    schedulers: AppSchedulers,
    @JvmField val router: Router<@JvmSuppressWildcards Route, @JvmSuppressWildcards RouteContext>
) : BaseDispatchingMviPresenter<WalletUnavailableScreen.View, WalletUnavailableScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * The reducer holds this presenter and calls back into processClose for each Close action.
     */
    @JvmField
    val actionsReducer = ActionsReducer(this)

    override fun initialState() = WalletUnavailableScreen.ViewState()

    /**
     * Only events picked out by filterMap(1) become Close; the payload is dropped.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
        intent { (it as WalletUnavailableController).events.filterMap(1) }.map { ScreenAction.Close }
    )

    override fun reduce(
        previousState: WalletUnavailableScreen.ViewState,
        action: ScreenAction
    ) = actionsReducer.reduce(previousState, action)

    fun processClose(
        previousState: WalletUnavailableScreen.ViewState,
        action: ScreenAction.Close
    ): Pair<WalletUnavailableScreen.ViewState, () -> ScreenAction?> {
        // router.back() is called while reducing to build the command; navigation happens only
        // when the returned lambda runs.
        val back = router.back()
        // the command navigates back and dispatches no further action
        return previousState to { back(); null }
    }
}
