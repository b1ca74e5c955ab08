/*
 * Turns the agreement screen's click events into actions and handles them. Cancel pops back to the
 * authorized tabs, while Enter and Plug log an analytics event and push the new-flow auth route.
 * The initial state holds all screen texts, read once from dynamicResourceReader. reduce never
 * changes the state and only returns a deferred command. Its cases read the router, the analytics
 * service and the scope name through actionsReducer.presenter, which is this same instance.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.agreement_new_flow

import io.reactivex.Observable

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * scopeName is passed in a RouteContext on each push.
 */
class AgreementNewFlowPresenter @Inject constructor(
    appSchedulers: AppSchedulers,
    private val scopeName: String,
    private val router: Router<Route, RouteContext>,
    private val dynamicResourceReader: DynamicResourceReader,
    private val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<AgreementScreenNewFlow.View, AgreementScreenNewFlow.ViewState, AgreementNewFlowScreenAction>(appSchedulers) {

    /**
     * Holds a reference back to this presenter, which reduce uses to reach the private fields.
     */
    private val actionsReducer = ActionsReducer(this)

    /**
     * Each text is fetched by its id here and nowhere else, so later changes in the reader do not
     * reach the view through this presenter.
     */
    override fun initialState(): AgreementScreenNewFlow.ViewState {
        return AgreementScreenNewFlow.ViewState(
            AgreementScreenNewFlow.TextOnScreen(
                title = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_WELCOME_TITLE),
                createButtonText = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_WELCOME_BUTTON_CREATE),
                secondaryButtonText = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_WELCOME_BUTTON_ENTER),
                info1 = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_WELCOME_INFO1),
                info2 = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_WELCOME_INFO2),
                info3 = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_WELCOME_INFO3)
            )
        )
    }

    /**
     * Each intent casts the view to AgreementNewFlowController to reach its events, selects events
     * by one id through filterMap, and maps them to a fixed action; any other View implementation
     * makes the cast throw.
     */
    override fun getIntents(): List<Observable<out AgreementNewFlowScreenAction>> {
        return listOf(
            intent { view -> (view as AgreementNewFlowController).events.filterMap(AgreementScreenNewFlow.EVENT_ID_CANCEL) }
                .map { AgreementNewFlowScreenAction.Cancel },
            intent { view -> (view as AgreementNewFlowController).events.filterMap(AgreementScreenNewFlow.EVENT_ID_ENTER) }
                .map { AgreementNewFlowScreenAction.Enter },
            intent { view -> (view as AgreementNewFlowController).events.filterMap(AgreementScreenNewFlow.EVENT_ID_PLUG) }
                .map { AgreementNewFlowScreenAction.Plug }
        )
    }


    /**
     * Every branch pairs previousState, unchanged, with a command that itself returns null, so no
     * state change reaches render.
     */
    override fun reduce(
        previousState: AgreementScreenNewFlow.ViewState,
        action: AgreementNewFlowScreenAction
    ): Pair<AgreementScreenNewFlow.ViewState, (() -> AgreementNewFlowScreenAction?)?> {
        val presenter = actionsReducer.presenter
        return when (action) {
            is AgreementNewFlowScreenAction.Cancel -> {
                // popTo is called while reducing, but the returned command runs only when the
                // command below is invoked; the cast throws if the router is not a
                // ConductorAppRouter.
                val backCommand = (presenter.router as ConductorAppRouter).popTo(SparRoute.AuthorizedTabs)
                val command: () -> AgreementNewFlowScreenAction? = {
                    backCommand.invoke()
                    null
                }
                previousState to command
            }
            is AgreementNewFlowScreenAction.Enter -> {
                // Logs the enter tap, then pushes KDAuthNewFlow with this screen's scope name and
                // runs the returned router command.
                val command: () -> AgreementNewFlowScreenAction? = {
                    presenter.analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_FLOW_TAP_ON_ENTER_KDPAY)
                    presenter.router.push(SparRoute.KDAuthNewFlow, RouteContext(presenter.scopeName)).invoke()
                    null
                }
                previousState to command
            }
            is AgreementNewFlowScreenAction.Plug -> {
                // Uses the same navigation as Enter; only the logged analytics event differs.
                val command: () -> AgreementNewFlowScreenAction? = {
                    presenter.analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_FLOW_TAP_ON_PLUG_KDPAY)
                    presenter.router.push(SparRoute.KDAuthNewFlow, RouteContext(presenter.scopeName)).invoke()
                    null
                }
                previousState to command
            }
        }
    }
}
