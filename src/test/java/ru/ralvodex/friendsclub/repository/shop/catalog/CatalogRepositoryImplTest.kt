/*
 * Checks CatalogRepositoryImpl's cache rules against a Room database from ShopDatabaseProvider and
 * a CatalogApi proxy whose answer each test swaps. The proxy counts subscriptions, so calls shows
 * how often the server was really asked. Only the title differs between stubbed catalogs, which
 * tells whether a result came from the server or from storage.
 */
package ru.ralvodex.friendsclub.repository.shop.catalog

import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ralvodex.friendsclub.data.network.api.CatalogApi
import ru.ralvodex.friendsclub.data.network.models.catalog.categories.main.MainCategoriesResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.categories.main.MainCategoryNM
import ru.ralvodex.friendsclub.data.storage.db.ShopDatabaseProvider

@RunWith(RobolectricTestRunner::class)
class CatalogRepositoryImplTest {

    private val database = ShopDatabaseProvider(RuntimeEnvironment.getApplication()).get()
    /**
     * Defaults to an offline error, so a load that reaches the server without a stub fails.
     */
    private var answer: Single<MainCategoriesResponseNM> = Single.error(IOException("offline"))
    private var calls = 0

    /**
     * Any method other than getMainCategories fails with its name.
     */
    private val api = Proxy.newProxyInstance(CatalogApi::class.java.classLoader, arrayOf(CatalogApi::class.java)) { _, method, _ ->
        check(method.name == "getMainCategories") { method.name }
        // a Retrofit call goes out on subscription, so that is what is counted
        Single.defer { calls++; answer }
    } as CatalogApi

    private val repository = CatalogRepositoryImpl(api, database)

    private fun catalog(title: String) = MainCategoriesResponseNM(
        listOf(MainCategoryNM("subcategory", null, 1, null, "Milk", null, 12)), "grid_3", false,
        MainCategoryNM("promotion", null, 9, null, "Offers", null, 3), title
    )

    /**
     * Each test builds its own database and closes it here.
     */
    @After
    fun close() = database.close()

    @Test
    fun theFirstLoadAsksTheServerAndLaterOnesReadTheStoredCatalog() {
        answer = Single.just(catalog("From server"))

        assertEquals("From server", repository.loadMainCategories(refresh = false).blockingGet().title)
        // A second load without refresh must read storage and never subscribe to this changed
        // answer.
        answer = Single.just(catalog("Changed"))
        val stored = repository.loadMainCategories(refresh = false).blockingGet()

        assertEquals("From server", stored.title)
        assertEquals(listOf("Milk"), stored.categories.map { it.label })
        assertEquals(1, calls)
    }

    @Test
    fun aFailedRefreshFallsBackToTheStoredCatalog() {
        answer = Single.just(catalog("Stored"))
        repository.loadMainCategories(refresh = true).blockingGet()

        // A refresh still asks the server, making two calls, and on the IO error returns the
        // catalog stored by the first refresh.
        answer = Single.error(IOException("offline"))
        assertEquals("Stored", repository.loadMainCategories(refresh = true).blockingGet().title)
        assertEquals(2, calls)
    }
}
