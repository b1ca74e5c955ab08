package ru.ralvodex.friendsclub

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

        listOf("SparWorkerChangeBonuses", "SparWorkerChangeLevel").forEach { name ->
            val works = workManager.getWorkInfosForUniqueWork(name).get()
            assertEquals(name, listOf(WorkInfo.State.ENQUEUED), works.map { it.state })
        }
    }
}
