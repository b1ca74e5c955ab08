/*
 * Drives a screen that logs the funding-success analytics event and fills four dynamic texts as
 * its starting state. It then turns three controller event codes into screen actions and reduces
 * each action to the same state plus a deferred effect. Every effect runs a router command and
 * returns null, so no follow-up action is dispatched. Only the confirm path also forces a wallet
 * refresh before it navigates.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.pelretra

import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.openRoute
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.util.AndroidDynamicResourceReader

/**
 * walletModel is the binding named "interceptor", the same name the factory uses when it looks it
 * up.
 */
class PelreTraPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val router: Router<Route, RouteContext>,
    val dynamicResourceReader: DynamicResourceReader,
    val params: PelreTraScreen.Params,
    @Named("interceptor") val walletModel: WalletModel,
    val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<PelreTraScreen.View, PelreTraScreen.ViewState, ScreenAction>(
    schedulers
) {
    private val actionsReducer = ActionsReducer(this)

    /**
     * Each call logs the analytics event again, so the event is sent once for every time a
     * starting state is built.
     */
    override fun initialState(): PelreTraScreen.ViewState {
        analyticsService.logEventWithoutProperties(Event.EVENT_FUNDING_SUCCESS)

        // The injected reader must be an AndroidDynamicResourceReader, otherwise this cast throws
        // ClassCastException.
        val reader = dynamicResourceReader as AndroidDynamicResourceReader
        return PelreTraScreen.ViewState(
            title = reader.getDynamicText(DynamicTextIds.FUNDING_SEND),
            description = reader.getDynamicText(DynamicTextIds.FUNDING_SEND_NOTE),
            bankLinkButtonTitle = reader.getDynamicText(DynamicTextIds.FUNDING_BUTTON_INSTRUCTION),
            confirmButtonTitle = reader.getDynamicText(DynamicTextIds.FUNDING_BUTTON_GOOD)
        )
    }

    /**
     * Each intent casts the bound view to PelreTraController and keeps only events with one code:
     * 1000 gives ConfirmButton, 1001 gives InstructionButton and 1002 gives BackPressed. A view of
     * any other type makes the cast throw.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
        intent { (it as PelreTraController).events.filterMap(1000) }.map<ScreenAction> { ScreenAction.ConfirmButton },
        intent { (it as PelreTraController).events.filterMap(1001) }.map<ScreenAction> { ScreenAction.InstructionButton },
        intent { (it as PelreTraController).events.filterMap(1002) }.map<ScreenAction> { ScreenAction.BackPressed }
    )

    /**
     * No action changes the state: each branch pairs oldState with an effect lambda, and the
     * lambda's null result means no further action follows.
     */
    override fun reduce(
        oldState: PelreTraScreen.ViewState,
        action: ScreenAction
    ): Pair<PelreTraScreen.ViewState, (() -> ScreenAction?)?> =
        when (action) {
            is ScreenAction.BackPressed -> {
                // The route command is built here and run when the effect is executed
                val openAccount = router.openRoute(SparRoute.KDAccount)
                oldState to {
                    openAccount.invoke()
                    null
                }
            }
            is ScreenAction.ConfirmButton -> {
                val openAccount = router.openRoute(SparRoute.KDAccount)
                oldState to {
                    // The sum paid in the bank is on the account now: it is asked past the SDK's cache.
                    walletModel.refreshSubject(forceUpdate = true, initial = false)
                    // Navigation comes after the refresh call, so the reload is already requested
                    // when the account route opens.
                    openAccount.invoke()
                    null
                }
            }
            is ScreenAction.InstructionButton -> {
                // Unlike the other two branches this uses push rather than openRoute, with the URL
                // taken from the injected Params.
                val openInstruction = router.push(SparRoute.KDPayWebView(params.instructionUrl))
                oldState to {
                    openInstruction.invoke()
                    null
                }
            }
        }

}
