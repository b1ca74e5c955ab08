/*
 * Checks repository mappers from network models: the main catalog's round trip through its
 * database form, and the purchase history's filtering, ordering and failure on a missing sum. It
 * also checks the ids and discount rounding of the DraneVanItemNM mapping.
 */
package ru.ralvodex.friendsclub.repository.datamappers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.LocalDateTime
import ru.ralvodex.friendsclub.data.network.models.catalog.categories.main.MainCategoriesResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.categories.main.MainCategoryNM
import ru.ralvodex.friendsclub.data.network.models.middleware.PurchaseHistoryResponseNMMW
import ru.ralvodex.friendsclub.data.network.models.sag_items.DraneVanItemNM
import ru.ralvodex.friendsclub.repository.datamappers.calsalio.toDraneVanItem
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toCatalogWithItemsDB
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toMainCategoryList
import ru.ralvodex.friendsclub.repository.datamappers.exception.DataMappingException
import ru.ralvodex.friendsclub.repository.datamappers.history.mapPurchases

class RepositoryMappersTest {

    /**
     * Every field derives from id so categories differ; only id 2 gets true for its fourth
     * argument.
     */
    private fun category(id: Int, context: String) = MainCategoryNM(context, "grid$id", id, id == 2, "c$id", null, id * 10)

    @Test
    fun catalogReadsBackFromTheDatabaseAsItCameFromTheServer() {
        val response = MainCategoriesResponseNM(
            listOf(category(1, "subcategory"), category(2, "product")), "grid_3", true, category(9, "promotion"), "Catalog"
        )

        val fromServer = response.toMainCategoryList()
        assertTrue(fromServer.isGridListView)
        // Mapping to the database form and back must give an equal list, so nothing is lost in
        // storage.
        assertEquals(fromServer, fromServer.toCatalogWithItemsDB().toMainCategoryList())
        // only the exact "grid_3" asks for the grid
        assertFalse(response.copy(defaultListViewType = "GRID_3").toMainCategoryList().isGridListView)
    }

    private fun cheque(id: String, date: LocalDateTime, type: String) = PurchaseHistoryResponseNMMW.PurchaseNM(
        Id = id, Date = date, OrgUnitName = "Shop", OrgUnitAddress = null, Summ = 100.0, Bonus = 5.0, PaidByBonus = 0.0,
        Discount = null, SummDiscounted = 90.0, OperationTypeName = type, PartnerId = null, PartnerName = null,
        CanViewDetails = true, IsMyCard = true, FullName = "Owner", CardNumber = null, ContactId = null, evaluation = null,
        OrgUnitOffline = null, ChequeItemCount = null, AllRated = null
    )

    @Test
    fun purchasesDropReturnsAndComeNewestFirst() {
        val day = LocalDateTime.of(2024, 5, 1, 10, 0)
        // Old is on day, new a day later and the Return two days later; the Return is dropped and
        // the rest sorted newest first, giving new, old.
        val purchases = PurchaseHistoryResponseNMMW(
            listOf(cheque("old", day, "Sale"), cheque("ret", day.plusDays(2), "Return"), cheque("new", day.plusDays(1), "Sale"))
        ).mapPurchases(true)

        assertEquals(listOf("new", "old"), purchases.map { it.id })
        assertTrue(purchases.all { it.showHeader })
        assertEquals(90.0, purchases.first().discountedSum, 0.0)
        // discountedSum comes from SummDiscounted (90, not Summ 100), and a null Discount becomes
        // 0.0.
        assertEquals(0.0, purchases.first().discount, 0.0)
    }

    /**
     * A missing Summ throws for the whole list rather than skipping that cheque.
     */
    @Test(expected = DataMappingException::class)
    fun aChequeWithoutItsSumStopsTheWholeHistory() {
        PurchaseHistoryResponseNMMW(
            listOf(cheque("1", LocalDateTime.of(2024, 5, 1, 10, 0), "Sale").copy(Summ = null))
        ).mapPurchases(false)
    }

    @Test
    fun bucketItemKeepsItsEntryIdAndRoundsTheDiscountUp() {
        val item = DraneVanItemNM(
            DraneVanItemNM.RealPrice(7L, "Milk", "KG", 80.0, 100.0, 12.1, false, false), 0.5, "2000000000001", 42L
        ).toDraneVanItem()

        // id comes from the item's last argument, 42, and productId from the price's first, 7.
        assertEquals(42L, item.id)
        assertEquals(7L, item.productId)
        // 12.1 percent is rounded up to 13, not to the nearest 12.
        assertEquals(13, item.discountPercent)
        assertEquals(0, item.count)
    }
}
