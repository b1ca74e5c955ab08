/*
 * Runs the card-attach screen as an MVI loop: view events and the model's bind-card responses
 * become ScreenAction values, and reduce folds each into a new ViewState plus an optional deferred
 * side effect. An attach click only schedules a request on the model. Its outcome returns later
 * through the responses stream as UpdateLceState, which on success logs an exit event and opens
 * the success route. Back presses log the same exit event with success false.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.attachcard

import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.base.ui.mvi.core.routing.openRoute

internal class ProfileAttachCardPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val router: Router<Route, RouteContext>,
    val model: ProfileModel,
    val resourceReader: ResourceReader,
    val params: ProfileAttachCardScreen.Params,
    val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<ProfileAttachCardScreen.View, ProfileAttachCardScreen.ViewState, ScreenAction>(
    schedulers = schedulers
) {

    /**
     * Starts with no card number, a content state carrying Unit and the button disabled until a
     * buttonChange event enables it.
     */
    override fun initialState(): ProfileAttachCardScreen.ViewState =
        ProfileAttachCardScreen.ViewState(null, LceStateGeneric.content(Unit), false)

    /**
     * The five view streams map one-to-one onto actions. The model stream keeps only responses
     * with a bind-card state and drops consecutive repeats, so an unchanged state never logs or
     * navigates twice.
     */
    override fun getIntents() = listOf(
        intent(ProfileAttachCardScreen.View::cardNumberUpdateChange).map { UpdateCardNumber(it) },
        intent(ProfileAttachCardScreen.View::attachCardClick).map { AttachCard },
        intent(ProfileAttachCardScreen.View::buttonChange).map { UpdateButtonState(it) },
        intent(ProfileAttachCardScreen.View::dismissErrorClick).map { DismissError },
        intent(ProfileAttachCardScreen.View::onBackClicked).map { BackPressed },
        (model as ProfileModelImpl).responses
            .filter { it.bindCardState != null }
            .map { it.bindCardState!! }
            .distinctUntilChanged()
            .map { UpdateLceState(it) }
    )

    override fun reduce(
        previousState: ProfileAttachCardScreen.ViewState,
        action: ScreenAction
    ): Pair<ProfileAttachCardScreen.ViewState, (() -> ScreenAction?)?> {
        return when (action) {
            is UpdateCardNumber -> previousState.copy(cardNumber = action.number) to null
            is UpdateButtonState -> previousState.copy(isButtonEnabled = action.isButtonEnabled) to null
            is AttachCard -> previousState to {
                // Relies on an UpdateCardNumber having been reduced earlier; the initial state
                // holds null here and the !! would throw.
                val cardNumber = previousState.cardNumber!!
                (model as ProfileModelImpl).scheduleRequest(ProfileModelImpl.Request.AttachCard(cardNumber))
                // No follow-up action: the attach result arrives later as UpdateLceState from the
                // model's responses.
                null
            }
            is DismissError -> previousState.copy(state = LceStateGeneric(false, Unit, null)) to null
            is UpdateLceState -> {
                // Only a content state counts as success for analytics; loading and error states
                // log nothing.
                if (action.state.isContent) {
                    val previousScreen = if (params.routedFromProfile) {
                        "profile"
                    } else {
                        "card"
                    }
                    analyticsService.logEvent(
                        Event.EVENT_ASSIGN_CARD_SCREEN_EXIT,
                        properties = mapOf("previous_screen" to previousScreen, "success" to "true")
                    )
                }
                val state = (action.state as LceStateGeneric<Any?, Throwable>).localizeErrorState(resourceReader)
                // The value from openRoute is obtained for every incoming state, but it is invoked
                // only inside the lambda below.
                val openAttachedScreen = router.openRoute(SparRoute.CardSuccessfullyAttached)
                // Navigation is only issued once the card has been attached
                val result: (() -> ScreenAction?)? = if (action.state.isContent) {
                    {
                        openAttachedScreen.invoke()
                        null
                    }
                } else {
                    null
                }
                // The LCE state is replaced for every outcome, while the card number and button
                // flag are kept.
                previousState.copy(
                    state = state
                ) to result
            }
            is BackPressed -> {
                // A back press is logged as an unsuccessful exit; the state is unchanged and no
                // route is opened here.
                val previousScreen = if (params.routedFromProfile) {
                    "profile"
                } else {
                    "card"
                }
                analyticsService.logEvent(
                    Event.EVENT_ASSIGN_CARD_SCREEN_EXIT,
                    properties = mapOf("previous_screen" to previousScreen, "success" to "false")
                )
                previousState to null
            }
        }
    }
}
