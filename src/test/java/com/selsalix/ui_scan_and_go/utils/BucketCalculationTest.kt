package com.selsalix.ui_scan_and_go.utils

import calsalio.DraneVanItem
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The scan&go bucket totals: repeated unit items fold into one row, weighed items are
 * priced by weight, and the discount is what the original prices add up to over the total.
 */
class BucketCalculationTest {

    private fun item(id: Long, productId: Long, price: Double, originalPrice: Double?, unit: String, weight: Double?) =
        DraneVanItem(id, productId, "p$productId", price, 15L, originalPrice, 16, 1, unit, "code$productId", weight, false, false)

    @Test
    fun bucketStateFoldsUnitItemsAndPricesWeighedOnesByWeight() {
        val state = infoAboutDraneVanState(
            listOf(
                item(1, 10, 50.0, 60.0, "PCE", null),
                item(2, 10, 50.0, 60.0, "PCE", null),
                item(3, 20, 100.0, 120.0, "KG", 0.5)
            ),
            null
        )!!

        assertEquals(BigDecimal("150.00"), state.finalSum)
        assertEquals(BigDecimal("180.00"), state.sumWithoutDiscount)
        assertEquals(BigDecimal("30.00"), state.discountSum)
        assertEquals(3, state.countOfProducts)
        // Newest entry first: the weighed row (entry 3), then the two loaves as one row.
        val (apples, bread) = state.products!!
        assertEquals(20L, apples.id)
        assertEquals(3L, apples.weightItemId)
        assertEquals("50.00", apples.finalItemPrice)
        assertEquals("60.00", apples.itemPriceWithoutDiscount)
        assertEquals(10L, bread.id)
        assertEquals(2, bread.quantity)
        assertEquals(arrayListOf(1L, 2L), bread.itemsId)
        assertEquals("100.00", bread.finalItemPrice)
        assertNull(state.packageItem)
    }

    @Test
    fun packageIsKeptOutOfTheProductRows() {
        val state = infoAboutDraneVanState(
            listOf(item(1, 10, 50.0, null, "PCE", null), item(2, 137808, 5.0, null, "PCE", null)),
            null
        )!!

        assertEquals(listOf(10L), state.products!!.map { it.id })
        assertEquals(137808L, state.packageItem!!.id)
        assertTrue(state.isContainPackage!!)
        // Without original prices the total is also the price before discount.
        assertEquals(BigDecimal("55.00"), state.finalSum)
        assertEquals(BigDecimal("55.00"), state.sumWithoutDiscount)
    }
}
