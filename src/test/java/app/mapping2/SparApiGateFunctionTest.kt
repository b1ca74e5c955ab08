/*
 * Checks that the gateway's authorized step hands the call the state passed to it, not a state
 * read from the session. The session always reports a guest. The call returns the session id of
 * whatever state it receives, so the single value shows which state was used.
 */
package app.mapping2

import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.data.network.servers.SparApiGateImpl
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import ru.ralvodex.friendsclub.domain.entities.common.AuthState
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.domain.entities.common.GuestState

class SparApiGateFunctionTest {

    /**
     * The authorized step runs the call with the state handed to it, even while the stored state
     * is still the guest's.
     */
    @Test
    fun authorizedStepRunsTheCallWithTheStateItIsGiven() {
        // updateAuthState ignores its input, so the stored state stays the guest's for the whole
        // test.
        val sessions = object : SessionPersistence {
            override val authState: Observable<AuthState> = Observable.just(GuestState())
            override fun updateAuthState(authState: AuthState) = Unit
        }
        // Every SparApi method throws, so the test fails if anything calls the API directly; the
        // call below never touches it.
        val api = Proxy.newProxyInstance(SparApi::class.java.classLoader, arrayOf(SparApi::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as SparApi
        val call: (AuthState, SparApi) -> Single<String> = { state, _ -> Single.just(state.sessionId) }
        val step = SparApiGateFunction(call, SparApiGateImpl(api, sessions), 1)

        assertEquals(listOf("session-1"), (step.invoke(AuthorizedState("contact-1", "session-1")) as Single<*>).test().values())
    }
}
