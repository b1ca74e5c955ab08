package ru.ralvodex.friendsclub.repository.authentication

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.models.authentification.LoginRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.LogoutRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.NewPasswordRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PasswordRecoveryConfirmationBySmsRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PasswordRecoverySmsRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PhoneLoginRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PhoneRegistrationRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.ResendPhoneConfirmSmsRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.SendConfirmSmsLoginRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.SendPhoneConfirmationBySmsRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.SendRegistrationPasswordRequestNM
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.data.storage.persistence.AuthenticationPhonePersistence
import ru.ralvodex.friendsclub.data.storage.persistence.AuthenticationPhonePersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.TempTokenPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.TempTokenPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountPersistence
import ru.ralvodex.friendsclub.domain.entities.authentication.LoginResult
import ru.ralvodex.friendsclub.domain.entities.authentication.NewPasswordResult
import ru.ralvodex.friendsclub.domain.entities.authentication.PasswordRecoveryConfirmationBySmsResult
import ru.ralvodex.friendsclub.domain.entities.authentication.RestorePasswordResult
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.domain.entities.common.GuestState
import ru.ralvodex.friendsclub.repository.datamappers.requireField
import ru.ralvodex.friendsclub.repository.launch.LaunchRepository
import ru.ralvodex.friendsclub.repository.launch.LaunchRepositoryImpl
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepository
import ru.ralvodex.friendsclub.repository.pushsetting.PushsettingRepository

class AuthenticationRepositoryImpl @Inject constructor(
        val api: SparApiGate,
        val tempTokenPersistence: TempTokenPersistence,
        val sessionPersistence: SessionPersistence,
        val phonePersistence: AuthenticationPhonePersistence,
        val signatureHelper: SignatureHelper,
        val launchRepository: LaunchRepository,
        val middlewareRepository: MiddlewareRepository,
        val pushsettingRepository: PushsettingRepository,
        val accountPersistence: AccountPersistence,
        val codeUtil: CodeUtil,
        val schedulers: AppSchedulers
) : AuthenticationRepository {

    private val tempToken: TempTokenPersistenceImpl
        get() = tempTokenPersistence as TempTokenPersistenceImpl

    override val phoneRelay: Observable<String>
        get() = (phonePersistence as AuthenticationPhonePersistenceImpl).phoneRelay

    /**
     * The one-time code is derived from the phone and the secret the server hands out for this
     * session.
     */
    private fun generateCode(phone: String): Single<String> =
            api.anyState { state, api -> api.requestOdata(state.sessionId) }
                    .map { response -> (codeUtil as CodeUtilImpl).generateCode(phone, response.value) }

    /**
     * The first app hash lets the SMS be matched automatically; empty when there is none.
     */
    private fun appSignature(): String =
            (signatureHelper as SignatureHelperImpl).getAppHashes().firstOrNull() ?: ""

    /**
     * Starts a registration for this phone. The server refuses a phone that is already registered,
     * so a completion means the phone is new; the temporary token for the next steps is stored.
     */
    override fun registerIfPhoneUnique(phone: String): Completable =
            generateCode(phone)
                    .flatMap { code ->
                        api.anyState { _, api ->
                            api.requestPhoneRegistration(PhoneRegistrationRequestNM(appSignature(), phone, kode = code))
                        }
                    }
                    .doOnSuccess { tempToken.token = it.value }
                    .ignoreElement()

    /**
     * Asks for an SMS login code for this phone and stores the temporary token it answers with.
     */
    override fun loginByCode(phone: String): Completable =
            generateCode(phone)
                    .flatMap { code -> api.anyState { _, api -> api.requestPhoneLoginBySms(PhoneLoginRequestNM(phone, code)) } }
                    .doOnSuccess { tempToken.token = it.value }
                    .ignoreElement()

    /**
     * Confirms the SMS login code; the session it opens becomes the authorized state.
     */
    fun confirmPhoneLoginBySms(code: String): Completable {
        // With no stored token, an empty string is sent in its place.
        val token = tempToken.token ?: ""
        return api.anyState { _, api -> api.sendConfirmSmsLogin(SendConfirmSmsLoginRequestNM(token, code)) }
                .doOnSuccess { sessionPersistence.updateAuthState(AuthorizedState(it.Id, it.SessionId)) }
                .ignoreElement()
    }

    override fun loginByPassword(phone: String, password: String): Completable =
            api.anyState { _, api -> api.login(LoginRequestNM(phone, password)) }
                    .map { response ->
                        // SessionId is checked before Id, and both are checked before the result is built.
                        LoginResult(requireField(response.SessionId, "SessionId"), requireField(response.Id, "Id"))
                    }
                    .doOnSuccess { sessionPersistence.updateAuthState(AuthorizedState(it.userId, it.sessionId)) }
                    .ignoreElement()

    /**
     * Registration step two: the SMS code confirms the phone and renews the temporary token.
     */
    fun confirmPhoneBySms(code: String): Completable {
        val token = tempToken.token ?: ""
        return api.anyState { _, api -> api.sendPhoneConfirmationBySms(SendPhoneConfirmationBySmsRequestNM(token, code)) }
                .doOnSuccess { tempToken.token = it.value }
                .ignoreElement()
    }

    /**
     * Registration step three: the password completes the account, the temporary token is dropped
     * and the new session becomes the authorized state.
     */
    fun setPassword(password: String): Completable {
        val token = tempToken.token ?: ""
        return api.anyState { _, api -> api.sendRegistrationPassword(SendRegistrationPasswordRequestNM(token, password)) }
                .doOnSuccess {
                    tempToken.token = null
                    sessionPersistence.updateAuthState(AuthorizedState(it.Id, it.SessionId))
                }
                .ignoreElement()
    }

    fun resendPhoneConfirmSms(): Completable {
        val token = tempToken.token ?: ""
        return api.anyState { _, api -> api.resendPhoneConfirmSms(ResendPhoneConfirmSmsRequestNM(appSignature(), token)) }
                .doOnSuccess { tempToken.token = it.value }
                .ignoreElement()
    }

    /**
     * Sends a temporary password by SMS and stores the recovery token.
     */
    override fun requestPasswordRecoverySms(phone: String): Completable =
            api.anyState { _, api -> api.requestPasswordRecoverySms(PasswordRecoverySmsRequestNM(phone)) }
                    .map { RestorePasswordResult(requireField(it.value, "value (token)")) }
                    .doOnSuccess { tempToken.token = it.token }
                    .ignoreElement()

    /**
     * Checks the temporary password from the SMS; the token it answers with allows setting a new
     * password.
     */
    fun confirmTempPasswordBySms(code: String): Completable {
        val token = tempToken.token ?: ""
        return api.anyState { _, api ->
            api.sendPasswordRecoveryConfirmationBySms(PasswordRecoveryConfirmationBySmsRequestNM(code, token))
        }
                .map { PasswordRecoveryConfirmationBySmsResult(requireField(it.value, "value (token)")) }
                .doOnSuccess { tempToken.token = it.token }
                .ignoreElement()
    }

    /**
     * Sets the new password; the temporary token is dropped and the session it opens becomes the
     * authorized state.
     */
    fun setNewPassword(password: String): Completable {
        val token = tempToken.token ?: ""
        return api.anyState { _, api -> api.sendNewPassword(NewPasswordRequestNM(password, token)) }
                .map { NewPasswordResult(requireField(it.SessionId, "SessionId"), requireField(it.Id, "Id")) }
                .doOnSuccess {
                    tempToken.token = null
                    sessionPersistence.updateAuthState(AuthorizedState(it.userId, it.sessionId))
                }
                .ignoreElement()
    }

    /**
     * Closes the session on the server, then drops the messaging token and returns to the guest
     * state without the cached profile. A failure to drop the token does not stop the logout.
     */
    override fun logoutAndClearPersistence(): Completable =
            api.onlyAuthorized { state, api -> api.logout(LogoutRequestNM(state.contactId, state.sessionId)) }
                    .ignoreElement()
                    .andThen((launchRepository as LaunchRepositoryImpl).clearMessagingToken().onErrorComplete())
                    .doOnComplete {
                        sessionPersistence.updateAuthState(GuestState())
                        accountPersistence.cachedProfile = null
                    }
}
