/*
 * Turns login requests into streams of actions that the ReactiveModel base folds into one State,
 * which observers read field by field. act maps each Request to one repository call.
 * completableToLceState wraps that call's outcome in an LCE state, which becomes an Action. reduce
 * copies that state into the matching State field. Three getters each expose one field of
 * responses. Logout state is stored in State but has no getter here.
 */
package ru.ralvodex.friendsclub.domain.authentication.login

import app.favorites.mapping.ActionMapper
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.distinctFieldChanges
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.repository.authentication.AuthenticationRepository

class LoginModelImpl @Inject constructor(
    val authenticationRepository: AuthenticationRepository,
    schedulers: AppSchedulers
) : ReactiveModel<LoginModelImpl.State, LoginModelImpl.Request, LoginModelImpl.Action>(
    LoginModelImpl.State(),
    schedulers
), LoginModel {

    /**
     * The current state is passed in but no branch reads it, so the stream a request yields
     * depends only on the request and the repository.
     */
    override fun act(request: Request, state: State): Observable<Action> = when (request) {
        is Request.PhoneUniqueCheck -> {
            // The lambda's result is cast without a check, so the mapper must really yield a
            // Boolean-content LCE state or UpdatePhoneUniqueState holds a mistyped value.
            authenticationRepository
                .registerIfPhoneUnique(request.phone)
                .completableToLceState { lceState ->
                    // An already registered phone comes back as content false, not as an error.
                    @Suppress("UNCHECKED_CAST")
                    ActionMapper(14).invoke(lceState) as LceStateGeneric<Boolean, Throwable>
                }
                .map { Action.UpdatePhoneUniqueState(it) }
        }
        is Request.PhoneLoginBySms -> {
            authenticationRepository
                .loginByCode(request.phone)
                .completableToLceState { Action.UpdatePhoneLoginBySmsState(it) }
        }
        is Request.StartAuthentication -> {
            // The password login starts only once phoneRelay has emitted a phone. take(1) makes
            // later phone emissions start no further logins for this request.
            authenticationRepository
                .phoneRelay
                .take(1)
                .flatMap { phone ->
                    authenticationRepository
                        .loginByPassword(phone, request.password)
                        .completableToLceState { Action.UpdateAuthenticationState(it) }
                }
        }
        is Request.StartLogout -> {
            authenticationRepository
                .logoutAndClearPersistence()
                .completableToLceState { Action.UpdateLogoutState(it) }
        }
    }

    /**
     * Each getter reads responses through distinctFieldChanges with a selector for one State
     * field, so it is tied to the field that reduce writes for that action.
     */
    override val phoneUniqueCheckState: Observable<LceStateGeneric<Boolean, Throwable>>
        get() = responses.distinctFieldChanges { it.isPhoneUnique }

    override val phoneLoginBySmsState: Observable<LceStateGeneric<Unit, Throwable>>
        get() = responses.distinctFieldChanges { it.phoneLoginBySmsState }

    override val authenticationState: Observable<LceStateGeneric<Unit, Throwable>>
        get() = responses.distinctFieldChanges { it.authenticationState }

    /**
     * Each action replaces exactly one field and leaves the rest as they were. For example,
     * State() with UpdateLogoutState(s) gives logoutState = s, with the other three fields still
     * null.
     */
    override fun reduce(state: State, action: Action): State = when (action) {
        is Action.UpdatePhoneUniqueState -> state.copy(isPhoneUnique = action.state)
        is Action.UpdateAuthenticationState -> state.copy(authenticationState = action.state)
        is Action.UpdateLogoutState -> state.copy(logoutState = action.state)
        is Action.UpdatePhoneLoginBySmsState -> state.copy(phoneLoginBySmsState = action.state)
    }

    /**
     * A null field means that kind of request has produced no state since the model was built with
     * State().
     */
    data class State(
        val isPhoneUnique: LceStateGeneric<Boolean, Throwable>? = null,
        val authenticationState: LceStateGeneric<Unit, Throwable>? = null,
        val logoutState: LceStateGeneric<Unit, Throwable>? = null,
        val phoneLoginBySmsState: LceStateGeneric<Unit, Throwable>? = null
    )

    sealed class Action {

        data class UpdatePhoneUniqueState(val state: LceStateGeneric<Boolean, Throwable>) :
            Action()

        data class UpdateAuthenticationState(val state: LceStateGeneric<Unit, Throwable>) :
            Action()

        data class UpdatePhoneLoginBySmsState(val state: LceStateGeneric<Unit, Throwable>) :
            Action()

        data class UpdateLogoutState(val state: LceStateGeneric<Unit, Throwable>) :
            Action()
    }


    sealed class Request {

        data class PhoneUniqueCheck(val phone: String) : Request()

        data class PhoneLoginBySms(val phone: String) : Request()

        data class StartAuthentication(val password: String) : Request()

        /**
         * An object, since logout carries no parameters.
         */
        object StartLogout : Request()
    }
}
