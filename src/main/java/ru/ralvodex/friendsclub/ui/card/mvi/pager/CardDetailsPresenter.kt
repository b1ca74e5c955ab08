/*
 * Maps the view's back-press stream to BackPressed actions and reduces them through
 * ActionsReducer. Each one is answered with an unchanged state plus a command that navigates back.
 * The state therefore never changes from initialState, because the only handler returns the
 * previous state.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.pager

import io.reactivex.Observable

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router

class CardDetailsPresenter @Inject constructor(
        schedulers: AppSchedulers,
        val router: Router<Route, RouteContext>
) :
    BaseDispatchingMviPresenter<CardDetailsPagerScreen.View, CardDetailsPagerScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * Holds this presenter and calls back into processBackPressed, so each new action needs a
     * branch there and a handler here.
     */
    private val actionsReducer = ActionsReducer(this)

    override fun initialState(): CardDetailsPagerScreen.ViewState = CardDetailsPagerScreen.ViewState()

    override fun getIntents(): List<Observable<out ScreenAction>> {
        return listOf(
                intent { it.backPressedIntent() }.map<ScreenAction> { BackPressed },
        )
    }

    override fun reduce(
        previousState: CardDetailsPagerScreen.ViewState,
        action: ScreenAction
    ): Pair<CardDetailsPagerScreen.ViewState, Command<ScreenAction>?> = actionsReducer(previousState, action)

    fun processBackPressed(
        previousState: CardDetailsPagerScreen.ViewState,
        action: BackPressed
    ): Pair<CardDetailsPagerScreen.ViewState, () -> ScreenAction?> {
        // The cast throws if the injected router is not a ConductorAppRouter. back() yields the
        // navigation as a function, which is invoked only inside the returned command.
        val goBack: () -> Unit = (router as ConductorAppRouter).back()
        // the command only navigates back and produces no follow-up action
        return previousState to { goBack(); null }
    }
}
