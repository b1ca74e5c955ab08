/*
 * Builds StoriesModelImpl from the application's root Toothpick scope against a local
 * BackendServer, with a session stored for the server's first account. One test checks that
 * fetching stories gives previews with their ids and titles. The other checks that nothing is
 * emitted when the device has no ANDROID_ID. setUp sets the analytics key property and starts the
 * server before each test. tearDown stops the server and resets the scope, Timber trees and
 * Firebase instances so the next test builds them again.
 */
package ru.ralvodex.friendsclub.domain.stories

import android.provider.Settings
import backend.BackendServer
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ralvodex.friendsclub.SparApplication
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.lib.analytics.services.AppmetricaAnalyticsService
import timber.log.Timber
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class StoriesModelImplTest {

    /**
     * Started anew in setUp and stopped in tearDown. It holds the accounts and opens the sessions
     * used to sign in.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // Set for each test and cleared in tearDown, so the property does not carry over into
        // later tests.
        System.setProperty(AppmetricaAnalyticsService.API_KEY_PROPERTY, "00000000-0000-0000-0000-000000000000")
        server = BackendServer().start()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(AppmetricaAnalyticsService.API_KEY_PROPERTY)
        // Resetting Toothpick drops the root scope, so the next signedInModel builds a new one.
        Toothpick.reset()
        Timber.uprootAll()
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * The model as the root scope gives it, for a member signed in on the stand-in.
     */
    private fun signedInModel(androidId: String?): StoriesModelImpl {
        // A null androidId stores null as ANDROID_ID, which the second test uses to stand for a
        // device with no id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, androidId)
        val scope = Toothpick.openScope(SparApplication.ROOT_APP_SCOPE)
        val account = server.state.accounts.first()
        scope.getInstance(SessionPersistence::class.java)
            .updateAuthState(AuthorizedState(account.contactId, server.state.openSession(account)))
        return scope.getInstance(StoriesModel::class.java) as StoriesModelImpl
    }

    @Test
    fun theStoriesOfTheScenarioArriveAsPreviewsWithTheirTitles() {
        val model = signedInModel("device-1")
        val stories = model.observeStories().test()

        model.scheduleRequest(Request.FetchStories("2000000000001", "main_screen"))

        // awaitCount waits until two values have arrived, and the last of them is expected to hold
        // the content.
        stories.awaitCount(2)
        val previews = stories.values().last().requireContent()
        assertEquals(listOf(1 to "Welcome", 2 to "Bonuses"), previews.map { it.id to it.text })
    }

    @Test
    fun withoutADeviceIdNoStoriesAreAskedFor() {
        val model = signedInModel(null)
        val stories = model.observeStories().test()

        model.scheduleRequest(Request.FetchStories("2000000000001", "main_screen"))

        // No value at all is expected here, not even a loading state.
        stories.assertNoValues()
    }
}
