/*
 * Checks the Room catalog DAO of ShopDatabase. A catalog and its category items written through
 * replaceCatalogWithItems must read back through fetch. A second replace must leave only the
 * newest catalog's items. Each test body runs inside onIo and blocks until it finishes. The
 * database is built fresh for every test and closed afterwards, together with the executor.
 */
package ru.ralvodex.friendsclub.data.storage.db

import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.CatalogDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.CatalogWithItemsDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.PromoCategoryItemDB
import ru.ralvodex.friendsclub.data.storage.db.shop.model.catalog.SimpleCategoryItemDB

@RunWith(RobolectricTestRunner::class)
class ShopDatabaseTest {

    /**
     * One thread is enough, and it keeps each test's writes and reads in order.
     */
    private val io = Executors.newSingleThreadExecutor()
    private lateinit var database: ShopDatabase

    /** Room refuses queries on the main thread, so every call goes through one background thread. */
    private fun <T> onIo(block: () -> T): T = io.submit(block).get()

    @Before
    fun open() {
        database = ShopDatabaseProvider(RuntimeEnvironment.getApplication()).get()
    }

    @After
    fun close() {
        database.close()
        io.shutdown()
    }

    /**
     * Builds a catalog with a fixed promo and one SimpleCategoryItemDB per id, whose productsCount
     * equals the id. For example, catalog("Old", 1, 2) gives "Item 1" and "Item 2".
     */
    private fun catalog(title: String, vararg itemIds: Int) = CatalogWithItemsDB(
        CatalogDB(title = title, isGridListView = true, isSwitcherVisible = false,
            promo = PromoCategoryItemDB(100, "Promo", "promo", null, null, 3, false)),
        itemIds.map { SimpleCategoryItemDB(itemId = it, label = "Item $it", context = "list", gridImage = null,
            listImage = null, productsCount = it, isAlcohol = false) }
    )

    /**
     * An assertion failing inside onIo reaches JUnit wrapped in the ExecutionException thrown by
     * Future.get.
     */
    @Test
    fun catalogIsReadBackWithItsCategories() = onIo {
        database.catalogDao.replaceCatalogWithItems(catalog("Catalog", 1, 2))

        // The !! makes an empty fetch fail the test with a NullPointerException.
        val stored = database.catalogDao.fetch().blockingGet()!!

        assertEquals("Catalog", stored.catalog.title)
        assertEquals("Promo", stored.catalog.promo.label)
        // The ids are sorted because the order in which categories are read back is not part of
        // the check.
        assertEquals(listOf(1, 2), stored.categories.map { it.itemId }.sorted())
    }

    @Test
    fun replacingTheCatalogDropsTheOldCategories() = onIo {
        database.catalogDao.replaceCatalogWithItems(catalog("Old", 1, 2))
        database.catalogDao.replaceCatalogWithItems(catalog("New", 3))

        val stored = database.catalogDao.fetch().blockingGet()!!

        assertEquals("New", stored.catalog.title)
        // Only 3 is left: items 1 and 2 of the first catalog are gone, not merged in.
        assertEquals(listOf(3), stored.categories.map { it.itemId })
    }
}
