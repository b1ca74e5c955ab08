/*
 * Runs Room DAOs of the AppDatabase built by AppDatabaseProvider in the Robolectric application.
 * Each test body is sent through onIo to one background thread, and the test blocks until it
 * finishes. The database is opened fresh before each test and closed after it. The cases check
 * that notifications are inserted, counted as unread and marked read one by one, that an unknown
 * set id errors instead of emitting, and that adding a shown story whose id is already stored
 * throws a constraint error while addAll replaces the row.
 */
package db

import android.database.sqlite.SQLiteConstraintException
import androidx.room.EmptyResultSetException
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ralvodex.friendsclub.data.storage.db.AppDatabaseProvider
import ru.ralvodex.friendsclub.data.storage.db.models.NotificationDB
import ru.ralvodex.friendsclub.data.storage.db.models.SetDB
import ru.ralvodex.friendsclub.data.storage.db.models.ShownStoryDB

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /**
     * One thread serves all calls; it is shut down together with the database after each test.
     */
    private val io = Executors.newSingleThreadExecutor()
    private lateinit var database: AppDatabase

    /** Room refuses queries on the main thread, so every call goes through one background thread. */
    private fun <T> onIo(block: () -> T): T = io.submit(block).get()

    @Before
    fun open() {
        database = AppDatabaseProvider(RuntimeEnvironment.getApplication()).get()
    }

    @After
    fun close() {
        // No test body is still running here, since onIo waits for its result.
        database.close()
        io.shutdown()
    }

    @Test
    fun notificationsAreStoredReadBackAndMarkedRead() = onIo {
        val notifications = database.notifications
        notifications.insert(listOf(
            NotificationDB("n1", "me", "2024-01-01", 0, "info", "{}"),
            NotificationDB("n2", "me", "2024-01-02", 0, "info", "{}")
        ))

        assertEquals(setOf("n1", "n2"), notifications.fetchAll().blockingGet().map { it.id }.toSet())
        assertEquals(2, notifications.fetchUnreadCount())

        notifications.markRead("n1")

        // isRead answers 1 for read and 0 for unread.
        assertEquals(1, notifications.isRead("n1"))
        assertEquals(0, notifications.isRead("n2"))
        assertEquals(1, notifications.fetchUnreadCount())
    }

    @Test
    fun setLookupOfAnUnknownIdFails() = onIo {
        database.sets.insert(listOf(SetDB("s1", 1L, null, null, "Set", null, null, null, null)))

        assertEquals("Set", database.sets.getById("s1").blockingGet().Name)
        database.sets.getById("missing").test().assertError(EmptyResultSetException::class.java)
        // JUnit needs the test method to return Unit, and without this line the lambda would
        // return the TestObserver from assertError.
        Unit
    }

    @Test
    fun shownStoryAddRejectsAStoredIdWhileAddAllReplacesIt() = onIo {
        val shownStories = database.shownStories
        shownStories.add(ShownStoryDB(7, false))

        // runCatching keeps the exception so its type can be checked.
        val duplicate = runCatching { shownStories.add(ShownStoryDB(7, true)) }
        assertTrue(duplicate.exceptionOrNull() is SQLiteConstraintException)

        shownStories.addAll(listOf(ShownStoryDB(7, true)))
        assertEquals(listOf(ShownStoryDB(7, true)), shownStories.fetch().blockingGet())
    }
}
