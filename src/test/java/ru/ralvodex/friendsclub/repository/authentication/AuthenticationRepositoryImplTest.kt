/*
 * Drives AuthenticationRepositoryImpl through its SMS login, password login and password recovery
 * flows against a SparApi built as a dynamic proxy. The proxy records the first argument of each
 * call in sent and answers with the entry of answers keyed by the method name. Each test therefore
 * stubs exactly the API methods its flow reaches and checks the last request sent. Results are
 * read back from a TempTokenPersistenceImpl and from the relay behind the session persistence,
 * while the other collaborators are empty implementations.
 */
package ru.ralvodex.friendsclub.repository.authentication

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.data.network.models.authentification.LoginResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.NewPasswordRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.NewPasswordResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PasswordRecoveryConfirmationBySmsRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PasswordRecoveryConfirmationBySmsResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PasswordRecoverySmsResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PhoneLoginRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PhoneLoginResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PhoneRegistrationResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.SendConfirmSmsLoginRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.SendConfirmSmsLoginResponse
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.data.storage.persistence.AuthenticationPhonePersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.TempTokenPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountDB
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountPersistence
import ru.ralvodex.friendsclub.domain.entities.common.AuthState
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.domain.entities.common.GuestState
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.repository.datamappers.exception.DataMappingException

class AuthenticationRepositoryImplTest {

    // 32 distinct characters, so every index the code generator can pick is readable
    private val secret = "abcdefghijklmnopqrstuvwxyz012345"
    /**
     * Requests in call order; tests compare sent.last() with the request the latest step should
     * have built.
     */
    private val sent = mutableListOf<Any>()
    /**
     * Stubbed responses by SparApi method name; a call to a method with no entry makes getValue
     * throw instead of answering.
     */
    private val answers = mutableMapOf<String, Any>()

    /**
     * Every SparApi method returns a Single of its stubbed answer; a call with no arguments
     * records nothing.
     */
    private val api = Proxy.newProxyInstance(SparApi::class.java.classLoader, arrayOf(SparApi::class.java)) { _, method, args ->
        args?.firstOrNull()?.let { sent += it }
        Single.just(answers.getValue(method.name))
    } as SparApi

    /**
     * The gate ignores the stored session: authorized calls always get a fixed contact and session
     * pair and open calls a GuestState, both with the proxy api.
     */
    private val gate = object : SparApiGate {
        override fun <T> onlyAuthorized(mapper: (AuthorizedState, SparApi) -> Single<T>): Single<T> =
            mapper(AuthorizedState("contact", "session"), api)

        override fun <T> anyState(mapper: (AuthState, SparApi) -> Single<T>): Single<T> = mapper(GuestState(), api)
    }

    /**
     * The relay starts without a value, so relay.value stays null until the repository calls
     * updateAuthState; the password test relies on that.
     */
    private val session = object : SessionPersistence {
        val relay = BehaviorRelay.create<AuthState>()
        override val authState: Observable<AuthState> get() = relay
        override fun updateAuthState(authState: AuthState) = relay.accept(authState)
    }

    private val tempToken = TempTokenPersistenceImpl()

    private val repository = AuthenticationRepositoryImpl(
        gate,
        tempToken,
        session,
        AuthenticationPhonePersistenceImpl(),
        object : SignatureHelper {},
        object : ru.ralvodex.friendsclub.repository.launch.LaunchRepository {},
        object : ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepository {},
        object : ru.ralvodex.friendsclub.repository.pushsetting.PushsettingRepository {},
        object : AccountPersistence {
            override var account = AccountDB()
            override var cachedProfile: Profile? = null
            override var unreadNotificationsCount = 0
        },
        CodeUtilImpl(),
        object : AppSchedulers {
            // Trampoline schedulers run every chain on the test thread, so the checks right after
            // blockingAwait see what the chain wrote.
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        }
    )

    @Test
    fun smsLoginSendsTheCodeFromTheSecretAndOpensTheSession() {
        // requestOdata supplies the secret, requestPhoneLoginBySms the temporary token and
        // sendConfirmSmsLogin the session, answering the three calls this flow makes.
        answers["requestOdata"] = PhoneRegistrationResponseNM(secret)
        answers["requestPhoneLoginBySms"] = PhoneLoginResponseNM("token-1")
        answers["sendConfirmSmsLogin"] = SendConfirmSmsLoginResponse("session-1", "contact-1", 0)

        repository.loginByCode("79991234567").blockingAwait()
        // The expected code comes from the same generator, so this checks that the repository
        // feeds it the phone and the secret from requestOdata, not the generator's own output.
        val expectedCode = CodeUtilImpl().generateCode("79991234567", secret)
        assertEquals(PhoneLoginRequestNM("79991234567", expectedCode), sent.last())
        assertEquals("token-1", tempToken.token)

        // Confirmation must reuse token-1 stored by the previous step, and the response's session
        // and contact ids become the AuthorizedState.
        repository.confirmPhoneLoginBySms("1234").blockingAwait()
        assertEquals(SendConfirmSmsLoginRequestNM("token-1", "1234"), sent.last())
        val state = session.relay.value as AuthorizedState
        assertEquals("contact-1", state.contactId)
        assertEquals("session-1", state.sessionId)
    }

    @Test
    fun passwordLoginWithoutSessionIdFailsAndKeepsTheGuestState() {
        answers["login"] = LoginResponseNM(null, "contact-1")

        // The failure is emitted as the value rather than as an error, otherwise blockingGet would
        // throw.
        val error = repository.loginByPassword("79991234567", "secret").blockingGet()

        assertTrue(error is DataMappingException)
        // A response without a session id must not write any auth state.
        assertNull(session.relay.value)
    }

    @Test
    fun passwordRecoveryCarriesTheTokenThroughEachStep() {
        answers["requestPasswordRecoverySms"] = PasswordRecoverySmsResponseNM("recovery-token")
        answers["sendPasswordRecoveryConfirmationBySms"] = PasswordRecoveryConfirmationBySmsResponseNM("confirmed-token")
        answers["sendNewPassword"] = NewPasswordResponseNM("session-2", "contact-2")

        repository.requestPasswordRecoverySms("79991234567").blockingAwait()
        repository.confirmTempPasswordBySms("4321").blockingAwait()
        // The recovery token from the first step must travel with the SMS code.
        assertEquals(PasswordRecoveryConfirmationBySmsRequestNM("4321", "recovery-token"), sent.last())

        repository.setNewPassword("new-password").blockingAwait()
        assertEquals(NewPasswordRequestNM("new-password", "confirmed-token"), sent.last())
        // Once the new password is accepted, the temporary token is cleared and the returned
        // session opened.
        assertNull(tempToken.token)
        assertEquals("session-2", (session.relay.value as AuthorizedState).sessionId)
    }
}
