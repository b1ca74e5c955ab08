/*
 * Presenter for the confirmation screen. It turns each finish click into CloseScreen and closes
 * the current flow when reducing it. The state stays Unit throughout, and the work happens in the
 * side-effect lambda returned alongside it.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.successfullyattached

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router

/**
 * Leaves the screen through the router when [CloseScreen] arrives
 */
class ProfileCardSuccessfullyAttachedPresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val router: Router<Route, RouteContext>
): BaseDispatchingMviPresenter<ProfileCardSuccessfullyAttachedScreen.View, Unit, ScreenAction>(schedulers) {

    override fun initialState(): Unit = Unit

    override fun getIntents(): List<Observable<ScreenAction>> {
        // The explicit type argument widens CloseScreen to ScreenAction, matching the element type
        // of the intent list.
        val closeScreen = intent(ProfileCardSuccessfullyAttachedScreen.View::userClickedFinish).map<ScreenAction> { CloseScreen }
        return listOf(closeScreen)
    }

    override fun reduce(
        previousState: Unit,
        action: ScreenAction
    ): Pair<Unit, (() -> ScreenAction?)?> =
            when (action) {
                CloseScreen -> {
                    // The side effect returns null rather than another action. The cast throws
                    // ClassCastException if the injected router is not a ConductorAppRouter.
                    Pair(Unit, { (router as ConductorAppRouter).closeFlow(); null })
                }
            }
}
