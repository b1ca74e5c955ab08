/*
 * Drives the password-entry screen for sign-in, sign-up and password recovery, turning view
 * intents, delegate events and profile loading into screen actions. Each stream in getIntents goes
 * through an index-keyed mapper to a ScreenAction. reduce derives the next view state from that
 * action, and createReducer returns an optional command for side effects such as submitting the
 * password, fetching the profile or routing. The injected delegate's type picks the flow: it sets
 * the analytics event on subscription and performs submission, recovery and profile opening.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput

import io.reactivex.Observable

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.onboardings.ModelOnboardings
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.delegates.PasswordInputPresenterDelegate
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.delegates.PasswordInputRecoveryDelegate
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.delegates.PasswordInputRegistrationDelegate
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class PasswordInputPresenter @Inject constructor(
        schedulers: AppSchedulers,
        private val profileModel: ProfileModel,
        val delegate: PasswordInputPresenterDelegate,
        private val router: @JvmSuppressWildcards Router<Route, RouteContext>,
        private val analyticsService: AnalyticsService,
        val modelOnboardings: ModelOnboardings,
        private val key: PasswordInputKey
) : BaseMviPresenter<PasswordInputScreen.View, PasswordInputScreen.ViewState, ScreenAction>(
        schedulers) {

    /**
     * The starting state comes from the delegate, so each flow supplies its own.
     */
    override fun initialState(): PasswordInputScreen.ViewState = delegate.createInitialViewState()

    /**
     * Indexes 0 to 11 pick the action type in the mapper and are listed out of order, with 5
     * belonging to the profile stream at the end, so each index must stay matched to its stream
     * when entries are reordered or added.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // The key is emitted once, as the first action. The last stream waits for the first
        // content state with non-null content and takes only that one. It then fetches the
        // onboarding state, so later profile states are ignored.
        return listOf(
                Observable.just<Any>(key).map(action(0)),
                delegate.observeExtraEvents().map(action(1)),
                intent(PasswordInputScreen.View::backIntent).map(action(2)),
                intent(PasswordInputScreen.View::dismissBackConfirmationIntent).map(action(3)),
                intent(PasswordInputScreen.View::backConfirmationButtonIntent).map(action(4)),
                intent(PasswordInputScreen.View::passwordTextIntent).map(action(6)),
                intent(PasswordInputScreen.View::sendPasswordIntent).map(action(7)),
                intent(PasswordInputScreen.View::dismissPasswordErrorIntent).map(action(8)),
                delegate.observeAuthenticationState().map(action(9)),
                intent(PasswordInputScreen.View::noPasswordIntent).map(action(10)),
                intent(PasswordInputScreen.View::recoveryIntent).map(action(11)),
                (profileModel as ProfileModelImpl)
                        .profileState
                        .filter { it.isContent && it.content != null }
                        .take(1)
                        .map { it.content!! }
                        .flatMapSingle { profile ->
                            modelOnboardings.getCurrentOnboardingState().map { profile to it }
                        }
                        .map(action(5))
        )
    }

    /**
     * The mapper picks the action by [index]; see PasswordInputActionMapper.
     */
    private fun action(index: Int): (Any) -> ScreenAction {
        // One mapper is built per stream, not per emission, and the cast throws ClassCastException
        // if it returns anything but a ScreenAction.
        val mapper = PasswordInputActionMapper(index)
        return { mapper.invoke(it) as ScreenAction }
    }

    /**
     * Sign-up and recovery log the same view event, told apart by the flow property, and any other
     * delegate logs the plain password-entry view.
     */
    override fun onSubscribed() {
        when (delegate) {
            is PasswordInputRegistrationDelegate -> analyticsService.logEvent(
                    Event.EVENT_NEW_PASS_SCREEN_VIEW,
                    mapOf("flow" to "signup")
            )
            is PasswordInputRecoveryDelegate -> analyticsService.logEvent(
                    Event.EVENT_NEW_PASS_SCREEN_VIEW,
                    mapOf("flow" to "forgot")
            )
            else -> analyticsService.logEventWithoutProperties(
                    Event.EVENT_PASS_ENTER_SCREEN_VIEW)
        }
    }

    /**
     * Returns an optional side-effect command for the action, with null meaning no side effect;
     * routing lambdas are obtained from the router while the command is built but invoked only
     * when it runs.
     */
    override fun createReducer(
            previousState: PasswordInputScreen.ViewState,
            newState: PasswordInputScreen.ViewState,
            action: ScreenAction
    ): (() -> ScreenAction?)? = when (action) {
        is UpdateSetPasswordLceState -> {
            when {
                action.state.isContent -> {
                    // A successful set-password result chains into GetProfile, whose own command
                    // starts the fetch; loading and error states give no command.
                    val command: () -> ScreenAction? = { GetProfile }
                    command
                }
                else -> null
            }
        }
        is UpdatePasswordRecoveryLceState -> {
            when {
                action.state.isContent -> {
                    // On recovery success the OTP confirmation route is pushed; otherwise the user
                    // stays here and reduce shows the error.
                    val recoveryConfirmationRouting =
                            router.push(SparRoute.OtpPasswordRecoveryConfirmation("/auth/otp/recovery"))
                    val command: () -> ScreenAction? = {
                        recoveryConfirmationRouting.invoke()
                        null
                    }
                    command
                }
                else -> null
            }
        }
        is SetAndSavePassword,
        is SavePassword -> {
            // Reads newState so that SetAndSavePassword submits the premade password that reduce
            // just stored; a missing password is submitted as an empty string.
            val password = newState.password ?: ""
            val command: () -> ScreenAction? = {
                delegate.submitPassword(password)
                null
            }
            command
        }
        is GetProfile -> {
            // fetchProfile(false) only starts loading, and the result arrives through the
            // profileState stream in getIntents.
            val command: () -> ScreenAction? = {
                (profileModel as ProfileModelImpl).fetchProfile(false)
                null
            }
            command
        }
        is UpdateProfile -> {
            // Both onboarding states lead to the authorized tabs
            val rootRoutingAction = when (action.onboardingState) {
                0 -> router.setRoot(SparRoute.AuthorizedTabs)
                else -> router.setRoot(SparRoute.AuthorizedTabs)
            }
            // A null or blank first name, for example " ", opens profile filling with the
            // onboarding state; otherwise the root is replaced with the authorized tabs.
            if (action.profile.firstName.isNullOrBlank()) {
                val fillProfileRouting = delegate.openRegistrationProfile(action.onboardingState)
                val command: () -> ScreenAction? = {
                    fillProfileRouting.invoke()
                    null
                }
                command
            } else {
                val command: () -> ScreenAction? = {
                    rootRoutingAction.invoke()
                    null
                }
                command
            }
        }
        is NavigateBack -> {
            // back() yields the routing action, which runs only inside the command.
            val backRouting = (router as ConductorAppRouter).back()
            val command: () -> ScreenAction? = {
                backRouting.invoke()
                null
            }
            command
        }
        is NoPassword -> {
            // NoPassword and ForgotPassword log the same event with different detail values and
            // both ask the delegate to start recovery.
            analyticsService.logEvent(
                    Event.EVENT_PASS_ENTER_SCREEN_NO_PASS_TAP,
                    mapOf("detail" to "no_pass"))
            val command: () -> ScreenAction? = {
                delegate.onPasswordRecoveryRequested()
                null
            }
            command
        }
        is ForgotPassword -> {
            analyticsService.logEvent(
                    Event.EVENT_PASS_ENTER_SCREEN_NO_PASS_TAP,
                    mapOf("detail" to "forgot"))
            val command: () -> ScreenAction? = {
                delegate.onPasswordRecoveryRequested()
                null
            }
            command
        }
        else -> null
    }

    override fun reduce(
            viewState: PasswordInputScreen.ViewState,
            action: ScreenAction
    ): PasswordInputScreen.ViewState = when(action) {
        is UpdatePassword -> {
            // The bounds are inclusive: 5 characters disable sending, 6 and 50 enable it, and 51
            // disables it again.
            val validPasswordLength = action.password.length in 6..50
            viewState.copy(password = action.password, isSendButtonEnabled = validPasswordLength)
        }
        is SetAndSavePassword -> viewState.copy(password = action.premadePassword)
        is DismissPasswordError -> viewState.copy(state = viewState.state.copy(error = null))
        is UpdateSetPasswordLceState -> {
            // Editing and recovery are blocked while a request loads, and the error message is
            // replaced on every update, so a state without an error clears the previous message.
            val isEnabled = !action.state.isLoading
            viewState.copy(
                    isEditTextEnabled = isEnabled,
                    isRestorePasswordButtonEnabled = isEnabled,
                    state = viewState.state.copy(
                            isLoading = action.state.isLoading,
                            error = (action.state.error as Throwable?)?.message
                    )
            )
        }
        is UpdatePasswordRecoveryLceState -> {
            // This is the same mapping as for set-password, applied to recovery requests.
            val isEnabled = !action.state.isLoading
            viewState.copy(
                    isEditTextEnabled = isEnabled,
                    isRestorePasswordButtonEnabled = isEnabled,
                    state = viewState.state.copy(
                            isLoading = action.state.isLoading,
                            error = (action.state.error as Throwable?)?.message
                    )
            )
        }

        is ForgotPassword,
        is NoPassword, is SavePassword -> viewState
        is ShowBackConfirmationDialog -> viewState.copy(isConfirmationDialogVisible = true)
        is DismissBackConfirmationDialog -> viewState.copy(isConfirmationDialogVisible = false)
        else -> viewState
    }
}
