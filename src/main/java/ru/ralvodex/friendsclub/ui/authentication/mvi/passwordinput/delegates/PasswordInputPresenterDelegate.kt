package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.delegates

import app.ui.actions.PushRouteAction
import io.reactivex.Observable
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.PasswordInputScreen.ViewState

/**
 * Lets one password-input presenter serve the login, recovery and registration flows by swapping
 * this strategy.
 */
interface PasswordInputPresenterDelegate {

    fun submitPassword(password: String)

    fun createInitialViewState(): ViewState

    fun onPasswordRecoveryRequested()

    /**
     * Любые доп события, дополнительно к основному жц экрана
     * Например, нам может интересовать результат повторной отправки пароля
     */
    fun observeExtraEvents(): Observable<*> = Observable.empty<Unit>()

    /**
     * The element type depends on the implementation, so the stream is typed Observable<*>.
     */
    fun observeAuthenticationState(): Observable<*>

    fun openRegistrationProfile(profileId: Int): PushRouteAction
}
