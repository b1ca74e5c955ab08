/*
 * Adapts the shared password-input screen to sign-in. A submitted password becomes a
 * StartAuthentication request scheduled on the login model. The screen's authentication stream is
 * taken from that model's state changes. A second model handles recovery: its SMS request starts
 * on demand, and its results and the resend results are merged into the extra events. The injected
 * login model and router must be LoginModelImpl and ConductorAppRouter, or the casts throw
 * ClassCastException.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.delegates

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.domain.entities.LceStateGeneric
import app.ui.actions.PushRouteAction
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.authentication.login.LoginModel
import ru.ralvodex.friendsclub.domain.authentication.login.LoginModelImpl
import ru.ralvodex.friendsclub.domain.authentication.passwordrecovery.PasswordRecoveryModel
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.PasswordInputScreen.ViewState
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class PasswordInputLoginDelegate @Inject constructor(
    private val loginModel: LoginModel,
    private val recoveryModel: PasswordRecoveryModel,
    private val router: Router<Route, RouteContext>
) : PasswordInputPresenterDelegate {

    /**
     * Nothing is returned here; the outcome is read from the same model's stateChanges in
     * observeAuthenticationState.
     */
    override fun submitPassword(password: String) {
        (loginModel as LoginModelImpl).scheduleRequest(LoginModelImpl.Request.StartAuthentication(password))
    }

    /**
     * Builds a new state on each call. It differs from the recovery and registration delegates in
     * its fourth positional flag (true), its own title and subtitle resources and the visible
     * reset-password option.
     */
    override fun createInitialViewState(): ViewState {
        return ViewState(
            null,
            true,
            false,
            true,
            false,
            state = LceStateGeneric(false, null, null),
            viewConfig = ViewState.ViewConfig(
                buttonTitleResId = 2131952901,
                subtitleResId = 2131952900,
                resetPasswordIsVisible = true
            )
        )
    }

    /**
     * Only this delegate acts here; the recovery and registration delegates leave this empty and
     * hide the option.
     */
    override fun onPasswordRecoveryRequested() {
        recoveryModel.requestPasswordRecoverySms()
    }

    /**
     * Results of the recovery SMS request that [onPasswordRecoveryRequested] starts.
     */
    val passwordRecoveryState: Observable<LceStateGeneric<Unit, *>>
        get() = recoveryModel.observePasswordRecoverySmsState()

    /**
     * Overrides the empty default so the screen also receives the results of the recovery SMS
     * request and of resending it.
     */
    override fun observeExtraEvents(): Observable<*> {
        // merge relays items from both streams in arrival order. An error from either one ends the
        // merged stream, and it completes only after both complete.
        return Observable.merge(passwordRecoveryState, recoveryModel.observeResendPasswordRecoverySmsState())
    }

    /**
     * Reads stateChanges through the same LoginModelImpl cast that submitPassword relies on.
     */
    override fun observeAuthenticationState(): Observable<*> {
        // Only states that carry an authentication state, emitted when it changes
        return (loginModel as LoginModelImpl).stateChanges
            .filter { state -> state.authenticationState != null }
            .map { state -> state.authenticationState!! }
            .distinctUntilChanged()
    }

    /**
     * Builds a push to the registration profile route for the given id; the same in all three
     * delegates.
     */
    override fun openRegistrationProfile(profileId: Int) = PushRouteAction(
        SparRoute.RegistrationProfileInput(profileId),
        router as ConductorAppRouter,
        null,
        false
    )
}
