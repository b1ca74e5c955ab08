/*
 * Checks PurchasesModelImpl against an in-memory PurchasesRepository. Fetching returns a copy of
 * kept with its own purchase list, and saving replaces kept with the list given. Trampoline
 * schedulers make each scheduleRequest finish before it returns. Each test fetches the list first,
 * then checks kept after one edit.
 */
package ru.ralvodex.friendsclub.domain.purchases

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurshase
import ru.ralvodex.friendsclub.repository.purchases.PurchasesRepository

/**
 * The shopping list: edits are kept through the repository and the kept list is shown again.
 */
@RunWith(RobolectricTestRunner::class)
class PurchasesModelImplTest {

    /**
     * Starting list: milk, already purchased and hidden, then bread.
     */
    private var kept = FuturePurchaseList(
        "list", "week", mutableListOf(
            FuturePurshase("milk", "milk", null, isPurchased = true, isHidden = true),
            FuturePurshase("bread", "bread", null)
        )
    )

    private val repository = object : PurchasesRepository {
        override fun fetchPurchaseList(cacheOnly: Boolean): Single<FuturePurchaseList> =
            Single.fromCallable { kept.copy(purchases = kept.purchases.toMutableList()) }
        override fun fetchTemplates(): Single<List<FuturePurshase>> = Single.just(emptyList())
        override fun savePurchaseList(list: FuturePurchaseList): Single<FuturePurchaseList> =
            Single.fromCallable { list.also { kept = it } }
    }

    private val model = PurchasesModelImpl(
        object : AppSchedulers {
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        },
        repository
    )

    @Test
    fun addedPurchaseGoesToTheTopOfTheKeptList() {
        // The subscription opens before the fetch, so every list state the model emits is
        // recorded.
        val lists = model.listChanges.test()
        model.scheduleRequest(Request.FetchPurchaseList(true))

        model.scheduleRequest(Request.AddPurchase("eggs", null, false))

        // The new item is placed first: eggs, then milk, then bread. The shown list must match
        // what was saved.
        assertEquals(listOf("eggs", "milk", "bread"), kept.purchases.map { it.name })
        assertEquals(listOf("eggs", "milk", "bread"), lists.values().last().requireContent().purchases.map { it.name })
    }

    @Test
    fun unmarkingAPurchaseAlsoUnhidesIt() {
        model.scheduleRequest(Request.FetchPurchaseList(true))

        model.scheduleRequest(Request.SetPuchased("milk", false))

        val milk = kept.purchases.first { it.id == "milk" }
        assertFalse(milk.isPurchased)
        // Milk started hidden. Setting it not purchased must clear isHidden as well.
        assertFalse(milk.isHidden)
    }
}
