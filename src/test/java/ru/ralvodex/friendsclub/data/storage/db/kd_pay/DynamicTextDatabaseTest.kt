/*
 * Checks that DynamicTextDao.replace swaps out the whole set of stored texts rather than merging.
 * After two replaces, only the second list's entries can be fetched by id. The database is opened
 * for each test and closed after it.
 */
package ru.ralvodex.friendsclub.data.storage.db.kd_pay

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ralvodex.friendsclub.data.storage.db.kd_pay.models.DynamicTextsDb

@RunWith(RobolectricTestRunner::class)
class DynamicTextDatabaseTest {

    private lateinit var database: DynamicTextDatabase

    @Before
    fun open() {
        database = DynamicTextDatabaseProvider(RuntimeEnvironment.getApplication()).get()
    }

    @After
    fun close() {
        database.close()
    }

    @Test
    fun replaceKeepsOnlyTheNewTexts() {
        val dao = database.getDynamicTextDao()
        dao.replace(listOf(DynamicTextsDb("title", "Old title"), DynamicTextsDb("hint", "Hint")))
        dao.replace(listOf(DynamicTextsDb("title", "New title")))

        assertEquals("New title", dao.fetchById("title")?.text)
        // "hint" was only in the first list. Its absence shows the old rows were deleted, not just
        // overwritten key by key.
        assertNull(dao.fetchById("hint"))
    }
}
