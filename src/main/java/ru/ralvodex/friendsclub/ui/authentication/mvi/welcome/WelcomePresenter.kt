/*
 * Drives the welcome screen in the MVI pattern. The base presenter takes the actions emitted by
 * getIntents and passes each one, with the current state, to reduce. That state starts from
 * initialState. reduce returns the next state plus an optional command object, and only a
 * phone-auth click produces a command. When attachView runs, the presenter clears any pending
 * deeplink and logs a screen-view event. The injected models are public so that
 * ShowPhoneAuthCommand and the reducer can reach them.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.welcome

import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.core.TabChangeModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModelImpl
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds.*
import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardings
import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardingsImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.authentication.mvi.welcome.WelcomeScreen.View
import ru.ralvodex.friendsclub.ui.authentication.mvi.welcome.WelcomeScreen.ViewState
import ru.ralvodex.friendsclub.util.AndroidDynamicResourceReader

class WelcomePresenter @Inject constructor(
        schedulers: AppSchedulers,
        router: Router<Route, RouteContext>,
        val analyticsService: AnalyticsService,
        val deeplinkModel: DeeplinksModel,
        val dynamicResourceReader: DynamicResourceReader,
        val onboardingsModel: ModelOnboardings,
        val tabChangeModel: TabChangeModel
) : BaseDispatchingMviPresenter<View, ViewState, ScreenAction>(schedulers) {

    /**
     * Built with this presenter; inside reduce it is the receiver that the name presenter is
     * resolved through.
     */
    val actionsReducer = ActionsReducer(this)

    override fun attachView(view: View) {
        // The base attach runs first, so the view is connected before the deeplink reset and the
        // view event.
        super.attachView(view)
        (deeplinkModel as DeeplinksModelImpl).resetDeeplink()
        analyticsService.logEventWithoutProperties(Event.EVENT_FIRST_SCREEN_VIEW)
    }

    /**
     * Reads every text from dynamic resources once, when the first state is built.
     */
    override fun initialState(): ViewState {
        // This standalone cast smart-casts dynamicResourceReader for the calls below, and it
        // throws ClassCastException if another implementation is injected.
        dynamicResourceReader as AndroidDynamicResourceReader
        // Titles and descriptions are parallel lists of seven, matched by index. For example, page
        // 0 shows TITLE1 with DESCRIPTION1, and page 6 shows TITLE7 with DESCRIPTION7.
        val onboardingTitles = listOf(
            dynamicResourceReader.getDynamicText(AUTH_ONBOARDING_TITLE1),
            dynamicResourceReader.getDynamicText(AUTH_ONBOARDING_TITLE2),
            dynamicResourceReader.getDynamicText(AUTH_ONBOARDING_TITLE3),
            dynamicResourceReader.getDynamicText(AUTH_ONBOARDING_TITLE4),
            dynamicResourceReader.getDynamicText(AUTH_ONBOARDING_TITLE5),
            dynamicResourceReader.getDynamicText(AUTH_ONBOARDING_TITLE6),
            dynamicResourceReader.getDynamicText(AUTH_ONBOARDING_TITLE7)
        )

        val onboardingDescriptions = listOf(
            dynamicResourceReader.getDynamicText(AUTH_ONBOARDING_DESCRIPTION1),
            dynamicResourceReader.getDynamicText(AUTH_ONBOARDING_DESCRIPTION2),
            dynamicResourceReader.getDynamicText(AUTH_ONBOARDING_DESCRIPTION3),
            dynamicResourceReader.getDynamicText(AUTH_ONBOARDING_DESCRIPTION4),
            dynamicResourceReader.getDynamicText(AUTH_ONBOARDING_DESCRIPTION5),
            dynamicResourceReader.getDynamicText(AUTH_ONBOARDING_DESCRIPTION6),
            dynamicResourceReader.getDynamicText(AUTH_ONBOARDING_DESCRIPTION7)
        )

        val buttonText = dynamicResourceReader.getDynamicText(AUTH_ONBOARDING_BUTTON)

        // onboardinsToShow stays null until the onboardings source emits a value.
        return ViewState(
            onboardingPageIndex = 0,
            onboardinsToShow = null,
            onboardingText = onboardingTitles,
            onboardingDescription = onboardingDescriptions,
            buttonText = buttonText
        )
    }

    /**
     * There are three action sources: two button-click streams and the onboardings model's result,
     * which is converted to an Observable.
     */
    override fun getIntents() = listOf(
        intent(View::showPhoneAuthButtonClick)
            .map { ShowPhoneAuth }
        ,
        intent(View::showVkAuthButtonClick)
            .map { ShowVkAuth }
        ,
        (onboardingsModel as ModelOnboardingsImpl).getOnboardings()
                .map { ShowOnboardins(it) }
                .toObservable()
    )

    /**
     * Each branch returns a Pair of the next state and a command or null. ShowOnboardins stores
     * its value in the state. ShowPhoneAuth leaves the state unchanged and creates a command bound
     * to that state, so the analytics index is the one at click time.
     */
    override fun reduce(previousState: ViewState, action: ScreenAction) =
        with(actionsReducer) {
            when (action) {
                is ShowOnboardins -> Pair(previousState.copy(onboardinsToShow = action.show), null)
                is ShowPhoneAuth -> Pair(previousState, ShowPhoneAuthCommand(presenter, previousState))
                is ShowVkAuth -> Pair(previousState, null)
            }
        }

}
