/*
 * Implements RegistrationModel on top of ReactiveModel as a loop of request, action and state.
 * Each public command wraps its argument in a Request and hands it to scheduleRequest. act turns a
 * Request into a repository call whose LCE progress comes out as Actions. reduce writes each
 * Action into its own field of an immutable State, and the observe methods read those fields back
 * from responses. The four operations share one State, but each Action changes only its own field.
 */
package ru.ralvodex.friendsclub.domain.authentication.registration

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.storage.persistence.AuthenticationPhonePersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.TempTokenPersistenceImpl
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.repository.authentication.AuthenticationRepository
import ru.ralvodex.friendsclub.repository.authentication.AuthenticationRepositoryImpl
import ru.ralvodex.friendsclub.repository.authentication.SignatureHelperImpl

class RegistrationModelImpl @Inject constructor(
    val authenticationRepository: AuthenticationRepository,
    schedulers: AppSchedulers
) : ReactiveModel<RegistrationModelImpl.State, RegistrationModelImpl.Request, RegistrationModelImpl.Action>(
    RegistrationModelImpl.State(),
    schedulers
), RegistrationModel {

    /**
     * There is one Request per public command. The data classes carry the user-entered code or
     * password, and the resend request has no payload, so it is a single object.
     */
    sealed class Request {
        data class ConfirmPhoneBySms(val code: String) : Request()
        data class ConfirmPhoneLoginBySms(val code: String) : Request()
        data class SetPassword(val password: String) : Request()
        object ResendPhoneConfirmSmsRequest : Request()
    }

    /**
     * Each field stays null until its operation first reports progress, and the observe methods
     * filter on that. With one field per operation, several operations can run at once without
     * overwriting each other's status.
     */
    data class State(
        val confirmPhoneBySmsState: LceStateGeneric<*, *>? = null,
        val confirmPhoneLoginBySmsState: LceStateGeneric<*, *>? = null,
        val setPasswordState: LceStateGeneric<*, *>? = null,
        val resendPhoneConfirmSmsState: LceStateGeneric<*, *>? = null
    )

    /**
     * An Action wraps an LCE value and names the State field it belongs to, with exactly one
     * Action type for each Request type.
     */
    sealed class Action {
        data class ConfirmPhoneBySmsStateChange(val state: LceStateGeneric<*, *>) : Action()
        data class ConfirmPhoneLoginBySmsState(val state: LceStateGeneric<*, *>) : Action()
        data class SetPasswordStateChange(val state: LceStateGeneric<*, *>) : Action()
        data class ResendPhoneConfirmSmsRequestStateChange(val state: LceStateGeneric<*, *>) : Action()
    }

    /**
     * The command methods return at once, and their results reach callers only through the
     * matching observe method.
     */
    override fun confirmPhoneBySms(code: String) {
        scheduleRequest(Request.ConfirmPhoneBySms(code))
    }

    override fun confirmPhoneLoginBySms(code: String) {
        scheduleRequest(Request.ConfirmPhoneLoginBySms(code))
    }

    override fun setPassword(password: String) {
        scheduleRequest(Request.SetPassword(password))
    }

    override fun resendPhoneConfirmSms() {
        scheduleRequest(Request.ResendPhoneConfirmSmsRequest)
    }

    /**
     * The phone stream comes straight from the persistence relay, not from State, so it never
     * passes through act or reduce.
     */
    override fun observePhone(): Observable<String> =
        ((authenticationRepository as AuthenticationRepositoryImpl).phonePersistence as AuthenticationPhonePersistenceImpl).phoneRelay

    /**
     * The null filter hides the time before the first confirmation request. A State emitted for a
     * change to another field repeats this field's current value, and distinctUntilChanged drops
     * such consecutive repeats.
     */
    override fun observeConfirmPhoneBySmsState(): Observable<LceStateGeneric<*, *>> {
        return responses
            .filter { it.confirmPhoneBySmsState != null }
            .map { it.confirmPhoneBySmsState!! }
            .distinctUntilChanged()
    }

    override fun observeConfirmPhoneLoginBySmsState(): Observable<LceStateGeneric<*, *>> {
        return responses
            .filter { it.confirmPhoneLoginBySmsState != null }
            .map { it.confirmPhoneLoginBySmsState!! }
            .distinctUntilChanged()
    }

    override fun observeSetPasswordState(): Observable<LceStateGeneric<*, *>> {
        return responses
            .filter { it.setPasswordState != null }
            .map { it.setPasswordState!! }
            .distinctUntilChanged()
    }

    override fun observeResendPhoneConfirmSmsState(): Observable<LceStateGeneric<*, *>> {
        return responses
            .filter { it.resendPhoneConfirmSmsState != null }
            .map { it.resendPhoneConfirmSmsState!! }
            .distinctUntilChanged()
    }

    /**
     * The incoming state is not consulted. Each branch starts the matching repository call, and
     * completableToLceState wraps every LCE value it produces in that operation's Action.
     */
    override fun act(request: Request, state: State): Observable<out Action> {
        return when (request) {
            is Request.ConfirmPhoneBySms -> request.code.let { code ->
                (authenticationRepository as AuthenticationRepositoryImpl).confirmPhoneBySms(code)
                    .completableToLceState { Action.ConfirmPhoneBySmsStateChange(it) }
            }

            is Request.ConfirmPhoneLoginBySms -> request.code.let { code ->
                (authenticationRepository as AuthenticationRepositoryImpl).confirmPhoneLoginBySms(code)
                    .completableToLceState { Action.ConfirmPhoneLoginBySmsState(it) }
            }

            is Request.SetPassword -> request.password.let { password ->
                (authenticationRepository as AuthenticationRepositoryImpl).setPassword(password)
                    .completableToLceState { Action.SetPasswordStateChange(it) }
            }

            is Request.ResendPhoneConfirmSmsRequest -> {
                (authenticationRepository as AuthenticationRepositoryImpl).resendPhoneConfirmSms()
                    .completableToLceState { Action.ResendPhoneConfirmSmsRequestStateChange(it) }
            }
        }
    }

    /**
     * Example: from State(null, null, null, null), SetPasswordStateChange(s) yields State(null,
     * null, s, null). A later ConfirmPhoneBySmsStateChange(c) gives State(c, null, s, null) and
     * leaves s intact.
     */
    override fun reduce(previousState: State, action: Action): State {
        return when (action) {
            is Action.ConfirmPhoneBySmsStateChange -> previousState.copy(confirmPhoneBySmsState = action.state)
            is Action.ConfirmPhoneLoginBySmsState -> previousState.copy(confirmPhoneLoginBySmsState = action.state)
            is Action.SetPasswordStateChange -> previousState.copy(setPasswordState = action.state)
            is Action.ResendPhoneConfirmSmsRequestStateChange -> previousState.copy(resendPhoneConfirmSmsState = action.state)
        }
    }
}
