/*
 * Checks what starting the application sets up under Robolectric: two named unique works in
 * WorkManager, and the analytics service bound in the root Toothpick scope. Toothpick scopes,
 * Timber trees and Firebase instances are process-wide, so tearDown clears all three after every
 * test.
 */
package ru.ralvodex.friendsclub

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.lib.analytics.services.AppmetricaAnalyticsService
import ru.ralvodex.friendsclub.lib.analytics.services.MainAnalyticsService
import timber.log.Timber
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
class SparApplicationTest {

    @After
    fun tearDown() {
        Toothpick.reset()
        Timber.uprootAll()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun startingTheAppSchedulesBothPeriodicChecks() {
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())

        // Each name must have exactly one work, and its state must be ENQUEUED. The name is passed
        // as the assertion message, so a failure says which of the two works is wrong.
        listOf("SparWorkerChangeBonuses", "SparWorkerChangeLevel").forEach { name ->
            val works = workManager.getWorkInfosForUniqueWork(name).get()
            assertEquals(name, listOf(WorkInfo.State.ENQUEUED), works.map { it.state })
        }
    }

    @Test
    fun theRootScopeStartsAnalyticsWithTheKeyFromTheSetting() {
        // The property is set before getInstance asks the root scope for AnalyticsService. It is
        // cleared in finally, so it is removed even when the assertion fails.
        System.setProperty(AppmetricaAnalyticsService.API_KEY_PROPERTY, "00000000-0000-0000-0000-000000000000")
        try {
            val analytics = Toothpick.openScope(SparApplication.ROOT_APP_SCOPE).getInstance(AnalyticsService::class.java)

            assertTrue(analytics is MainAnalyticsService)
        } finally {
            System.clearProperty(AppmetricaAnalyticsService.API_KEY_PROPERTY)
        }
    }
}
