/*
 * Adapts the password-input screen to choosing a password during registration. The password goes
 * to the registration model's setPassword, and the screen's authentication stream is that model's
 * observeSetPasswordState. Like the recovery delegate, it hides the reset-password option, ignores
 * recovery requests and keeps the empty default for extra events.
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
import ru.ralvodex.friendsclub.domain.authentication.registration.RegistrationModel
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.PasswordInputScreen.ViewState
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class PasswordInputRegistrationDelegate @Inject constructor(
    private val registrationModel: RegistrationModel,
    private val router: Router<Route, RouteContext>
) : PasswordInputPresenterDelegate {

    /**
     * Registers the password. The result comes back through observeSetPasswordState.
     */
    override fun submitPassword(password: String) {
        registrationModel.setPassword(password)
    }

    /**
     * Identical to the recovery delegate's initial state, including its title and subtitle
     * resources; only the login delegate differs.
     */
    override fun createInitialViewState(): ViewState {
        return ViewState(
            null,
            true,
            false,
            false,
            false,
            state = LceStateGeneric(false, null, null),
            viewConfig = ViewState.ViewConfig(
                buttonTitleResId = 2131952902,
                subtitleResId = 2131952904,
                resetPasswordIsVisible = false
            )
        )
    }

    /**
     * Does nothing; the initial state hides the reset-password option.
     */
    override fun onPasswordRecoveryRequested() {
        // NOP
    }

    override fun observeAuthenticationState(): Observable<*> {
        // Passed through as is, with no filtering or distinctUntilChanged, unlike the login
        // delegate.
        return registrationModel.observeSetPasswordState()
    }

    /**
     * The router must be a ConductorAppRouter, or the cast throws ClassCastException.
     */
    override fun openRegistrationProfile(profileId: Int) = PushRouteAction(
        SparRoute.RegistrationProfileInput(profileId),
        router as ConductorAppRouter,
        null,
        false
    )
}
