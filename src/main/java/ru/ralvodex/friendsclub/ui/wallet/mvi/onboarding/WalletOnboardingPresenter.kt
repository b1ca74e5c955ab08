/*
 * Drives the onboarding screen: it builds one state from six dynamic texts, maps the view's create
 * and close clicks to ScreenAction values, and reduces each action into a router command. The
 * state never changes after the first one, because reduce hands back the previous state together
 * with a deferred function that performs the navigation.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding

import io.reactivex.Observable

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding.WalletOnboardingScreen.TextsOnScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding.WalletOnboardingScreen.ViewState

class WalletOnboardingPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val scopeName: String,
    val dynamicResourceReader: DynamicResourceReader,
    val router: Router<Route, RouteContext>,
) : BaseDispatchingMviPresenter<WalletOnboardingScreen.View, WalletOnboardingScreen.ViewState, ScreenAction>(
    schedulers
) {

    /**
     * Receives this presenter; reduce reads the router and scope name back through it.
     */
    private val actionsReducer = ActionsReducer(this)

    /**
     * Reads each text once from dynamicResourceReader; since reduce never replaces the state,
     * every later render reuses these values.
     */
    override fun initialState(): ViewState = run {
        val textOnBoardingTitle = dynamicResourceReader
            .getDynamicText(DynamicTextIds.AUTH_ONBOARDING_TITLE)
        val textOnBoardingInfo1 = dynamicResourceReader
            .getDynamicText(DynamicTextIds.AUTH_ONBOARDING_INFO_1)
        val textOnBoardingInfo2 = dynamicResourceReader
            .getDynamicText(DynamicTextIds.AUTH_ONBOARDING_INFO_2)
        val textOnBoardingInfo3 = dynamicResourceReader
            .getDynamicText(DynamicTextIds.AUTH_ONBOARDING_INFO_3)
        val textCreateButton = dynamicResourceReader
            .getDynamicText(DynamicTextIds.AUTH_ONBOARDING_BUTTON_CREATE)
        val textEnterButton = dynamicResourceReader
            .getDynamicText(DynamicTextIds.AUTH_ONBOARDING_BUTTON_ENTER)

        ViewState(
            textsOnScreen = TextsOnScreen(
                title = textOnBoardingTitle,
                info1 = textOnBoardingInfo1,
                info2 = textOnBoardingInfo2,
                info3 = textOnBoardingInfo3,
                firstButtonText = textCreateButton,
                secondButtonText = textEnterButton
            )
        )
    }

    /**
     * Create and close clicks each become one action; mapping to ScreenAction lets both streams
     * share one list type.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
        intent(WalletOnboardingScreen.View::intentCreate)
            .map<ScreenAction> { ScreenAction.CreateWallet },
        intent(WalletOnboardingScreen.View::intentClose)
            .map<ScreenAction> { ScreenAction.Close }

    )

    /**
     * Returns the previous state unchanged, so only the returned function acts; that function runs
     * the navigation and returns null.
     */
    override fun reduce(previousState: ViewState, action: ScreenAction): Pair<ViewState, Function0<ScreenAction?>?> {
        val presenter = actionsReducer.presenter
        val router = presenter.router
        // each command runs its router action and emits no follow-up action
        return when (action) {
            is ScreenAction.Close -> {
                // back() yields a callable here; the lambda invokes it later.
                val closeAction = router.back()
                Pair(previousState, { closeAction(); null })
            }
            is ScreenAction.CreateWallet -> {
                // The new flow gets a context holding this screen's scope name.
                val context = RouteContext(presenter.scopeName)
                // The cast requires the injected router to be a ConductorAppRouter; any other
                // router throws here.
                val routeAction = (router as ConductorAppRouter).push(SparRoute.KDAuthNewFlow, context)
                Pair(previousState, { routeAction(); null })
            }
        }
    }

}
