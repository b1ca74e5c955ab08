/*
 * Drives the help screen. Click streams from the view and debounced deeplinks from the deeplinks
 * model become ScreenAction values, and reduce pairs each action with the unchanged state and an
 * optional deferred effect. Effects place a phone call or run a router command built during
 * reduction. For deeplinks there is no effect: the pending contact deeplink is cleared directly
 * inside reduce.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.main

import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModelImpl
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.ui.core.phone.AndroidPhoneCallManager
import ru.ralvodex.friendsclub.ui.core.phone.PhoneCallManager
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import timber.log.Timber

/**
 * HelpPresenter__Factory resolves these dependencies from the scope and passes them in this order.
 */
class HelpPresenter @Inject constructor(
        schedulers: AppSchedulers,
        val router: Router<Route, RouteContext>,
        val params: HelpScreen.Params,
        val deeplinksModel: DeeplinksModel,
        val phoneCallManager: PhoneCallManager
) : BaseDispatchingMviPresenter<HelpScreen.View, HelpScreen.ViewState, ScreenAction>(schedulers) {

    internal val actionsReducer = ActionsReducer(this)

    /**
     * The state holds only the guest-mode flag from params, and no action changes it because every
     * branch returns previousState.
     */
    override fun initialState() = HelpScreen.ViewState(params.isGuestMode)

    /**
     * Each click stream emits Unit and maps to a singleton action object, while each debounced
     * deeplink emission is wrapped in a DeeplinkEvent.
     */
    override fun getIntents() =
            listOf(
                    intent { it.callClicks }.map { Call },
                    intent { it.writeMessageClicks }.map { WriteMessage },
                    intent { it.aboutAppClicks }.map { ShowAboutApp },
                    deeplinksModel.observeDebouncedDeeplink().map(::DeeplinkEvent)
            )

    /**
     * The second element is a deferred effect or null, and every effect here returns null, so no
     * follow-up action is produced.
     */
    override fun reduce(
            previousState: HelpScreen.ViewState,
            action: ScreenAction
    ): Pair<HelpScreen.ViewState, (() -> ScreenAction?)?> =
            when (action) {
                is Call -> previousState to {
                    (phoneCallManager as AndroidPhoneCallManager).makeCall()
                    // Returning null means the call produces no further action.
                    null
                }
                is DeeplinkEvent -> {
                    // The deeplink is read when the action is reduced, so it may differ from the
                    // value carried by the DeeplinkEvent.
                    val model = deeplinksModel as DeeplinksModelImpl
                    val deeplink = model.getCurrentDeeplink().deeplink
                    // Consume the pending deeplink only if it is still the contact link
                    if (deeplink !is Deeplink.ProfileLink.Contact) {
                        // Another deeplink has replaced the contact link, so nothing is cleared
                        // and only a warning naming both classes is logged.
                        Timber.Forest.w(
                                "Deeplink has already changed (current = " + deeplink::class.java.toString() +
                                        " vs required " + Deeplink.ProfileLink.Contact::class.java.toString() + ")"
                        )
                    } else {
                        // Clearing here marks the contact deeplink as consumed by this screen.
                        model.clearDeeplink()
                    }
                    // A deeplink never changes the state and never schedules an effect.
                    previousState to null
                }
                is ShowAboutApp -> {
                    // The command is created during reduce but only navigates when the deferred
                    // effect runs.
                    val routeCommand = router.push(SparRoute.AboutApp)
                    previousState to {
                        routeCommand.invoke()
                        null
                    }
                }
                is WriteMessage -> {
                    // Guests get the unauthorized send-message route with no context. Signed-in
                    // users get the authorized route, pushed with the "HelpScreenScope" route
                    // context.
                    val routeCommand = if (params.isGuestMode) {
                        router.push(SparRoute.UnauthorizedSendMessage)
                    } else {
                        router.push(SparRoute.AuthorizedSendMessage(), RouteContext("HelpScreenScope"))
                    }
                    previousState to {
                        routeCommand.invoke()
                        null
                    }
                }
            }
}
