/*
 * Runs LaunchModelImpl from the real root Toothpick scope against the local BackendServer. It
 * checks that an UpdateProfile request stores the signed-in member's profile. setUp installs the
 * test key store, sets the analytics key property and starts the server, all before the test opens
 * the scope. tearDown undoes each of these, then clears Toothpick, Timber and Firebase state. The
 * test first marks the session authorized, using a session opened on the server for that server's
 * first account.
 */
package ru.ralvodex.friendsclub.domain.launch

import backend.BackendServer
import com.galnedex.wallet.TestAndroidKeyStore
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.ralvodex.friendsclub.SparApplication
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountPersistence
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.lib.analytics.services.AppmetricaAnalyticsService
import timber.log.Timber
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class LaunchModelImplTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        TestAndroidKeyStore.install()
        System.setProperty(AppmetricaAnalyticsService.API_KEY_PROPERTY, "00000000-0000-0000-0000-000000000000")
        server = BackendServer().start()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(AppmetricaAnalyticsService.API_KEY_PROPERTY)
        Toothpick.reset()
        Timber.uprootAll()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun updateProfileStoresTheProfileOfTheSignedInMember() {
        val scope = Toothpick.openScope(SparApplication.ROOT_APP_SCOPE)
        val account = server.state.accounts.first()
        scope.getInstance(SessionPersistence::class.java)
            .updateAuthState(AuthorizedState(account.contactId, server.state.openSession(account)))
        val accounts = scope.getInstance(AccountPersistence::class.java)
        // The cast gives access to scheduleRequest and the Request types of the implementation.
        val model = scope.getInstance(LaunchModel::class.java) as LaunchModelImpl

        model.scheduleRequest(LaunchModelImpl.Request.UpdateProfile)

        // The request completes on another thread, so the test polls cachedProfile every 20 ms. It
        // fails with "no profile stored" after 10 seconds.
        val end = System.currentTimeMillis() + 10_000L
        while (accounts.cachedProfile == null) {
            check(System.currentTimeMillis() < end) { "no profile stored" }
            Thread.sleep(20L)
        }
        val profile = accounts.cachedProfile!!
        // The stored id, first name and second name must equal the account's contactId, firstName
        // and lastName.
        assertEquals(listOf(account.contactId, account.firstName, account.lastName), listOf(profile.id, profile.firstName, profile.secondName))
    }
}
