/*
 * Adapts the password-input screen to setting a new password during recovery. The password goes to
 * the recovery model's setNewPassword, and the screen's authentication stream is that model's
 * observeSetNewPasswordState. The reset-password option is hidden, recovery requests are ignored,
 * and the extra events keep the interface's empty default.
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
import ru.ralvodex.friendsclub.domain.authentication.passwordrecovery.PasswordRecoveryModel
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.PasswordInputScreen.ViewState
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class PasswordInputRecoveryDelegate @Inject constructor(
    private val recoveryModel: PasswordRecoveryModel,
    private val router: Router<Route, RouteContext>
) : PasswordInputPresenterDelegate {

    override fun submitPassword(password: String) {
        recoveryModel.setNewPassword(password)
    }

    /**
     * Same as the registration delegate's initial state. Unlike the login one, the fourth
     * positional flag is false and reset-password is hidden.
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
     * Does nothing; this variant's initial state hides the reset-password option.
     */
    override fun onPasswordRecoveryRequested() {
        // NOP
    }

    override fun observeAuthenticationState(): Observable<*> {
        // Passed through unchanged, without the null filtering and distinctUntilChanged that the
        // login delegate applies.
        return recoveryModel.observeSetNewPasswordState()
    }

    /**
     * Same push as the other delegates; the router must be a ConductorAppRouter, or the cast
     * throws ClassCastException.
     */
    override fun openRegistrationProfile(profileId: Int) = PushRouteAction(
        SparRoute.RegistrationProfileInput(profileId),
        router as ConductorAppRouter,
        null,
        false
    )
}
