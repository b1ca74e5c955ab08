/*
 * Drives the real SparApi built by SparApiProvider against a local JDK HttpServer. The tests check
 * the path and query that one call produces, and what a 401 answer does to the session. The server
 * records each request's path and query in queries. It answers every request with the same
 * one-partner JSON body and the current status. The backend URL property points the provider at
 * that server, and api() builds the client only after start has set it. session() builds a
 * SessionPersistenceImpl over real preferences and the Room database. api() passes that session to
 * AuthExpiredStateInterceptor, which the OkHttp client uses.
 */
package ru.ralvodex.friendsclub.data.network.di

import android.app.Application
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ralvodex.friendsclub.data.network.BackendUrl
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.data.network.interceptors.AuthExpiredStateInterceptor
import ru.ralvodex.friendsclub.data.storage.db.AppDatabaseProvider
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.PurchaseListPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.domain.entities.common.GuestState
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers

@RunWith(RobolectricTestRunner::class)
class SparApiProviderTest {

    private lateinit var server: HttpServer
    private val queries = mutableListOf<String>()
    /**
     * Status code sent with every answer. A test changes it before calling to make the server
     * fail, while the body stays the same.
     */
    private var status = 200
    /**
     * Built once per test instance and closed in stop. It is shared by every session() built in
     * that test.
     */
    private val database = AppDatabaseProvider(RuntimeEnvironment.getApplication()).get()

    /** Records nothing: the session's analytics calls are not under test here. */
    private object NoAnalytics : AnalyticsService {
        override fun setUserProperty(property: String, value: String) = Unit
        override fun setUserId(userId: String) = Unit
        override fun logEvent(event: Event, properties: Map<String, String>) = Unit
        override fun initialize(application: Application) = Unit
    }

    @Before
    fun start() {
        // Port 0 lets the system pick a free port. The chosen port is read back from
        // server.address when the URL property is set.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            queries.add(exchange.requestURI.path + "?" + exchange.requestURI.query)
            val body = """{"value":[{"Id":"p1","Name":"Partner"}]}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // This must be set before api() runs, because the provider reads the backend URL when the
        // client is built.
        System.setProperty(BackendUrl.PROPERTY, "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stop() {
        System.clearProperty(BackendUrl.PROPERTY)
        server.stop(0)
        database.close()
    }

    private fun session(): SessionPersistenceImpl {
        val context = RuntimeEnvironment.getApplication()
        val preferences = AndroidAppPreferencesImpl(context)
        return SessionPersistenceImpl(preferences, NoAnalytics, CardPersistenceImpl(preferences),
            PurchaseListPersistenceImpl(preferences), database)
    }

    private fun api(session: SessionPersistenceImpl): SparApi {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val client = OkHttpClientProvider(AuthExpiredStateInterceptor(session)).get()
        return SparApiProvider(moshi, client, DefaultAppSchedulers()).get()
    }

    @Test
    fun callsGoToTheBackendSettingUnderTheSparSegmentWithQuotedArguments() {
        val partners = api(session()).getAllPartners("abc", 1).blockingGet()

        // Worked example: getAllPartners("abc", 1) becomes one request under /spar/Partner/GetAll.
        // Both arguments are wrapped in single quotes: SessionId='abc' and IsActive='1'.
        assertEquals(listOf("/spar/Partner/GetAll?SessionId='abc'&IsActive='1'"), queries)
        assertEquals("Partner", partners.value?.single()?.Name)
    }

    @Test
    fun anExpiredSessionAnswerResetsTheSessionToGuest() {
        val session = session()
        // The session starts authorized, so a reset to GuestState can only come from the 401
        // answer.
        session.updateAuthState(AuthorizedState("user", "session"))
        status = 401

        // blockingGet rethrows the failed call. runCatching keeps the failure, so the test can
        // assert it and then inspect the session.
        val call = runCatching { api(session).getAllPartners("session", 1).blockingGet() }

        assertTrue(call.isFailure)
        assertTrue(session.authStateRelay.value is GuestState)
    }
}
