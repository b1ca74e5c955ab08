/*
 * Counts the characters a product quantity takes once printed. Pieces are rounded half-down to a
 * whole number. Every other unit is rounded half-down to two decimals and always shows both
 * digits. Neither formatter groups thousands.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer

import java.math.BigDecimal
import java.text.DecimalFormat

import javax.inject.Inject

import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType

class ProductMaxQuantityLengthMeasurerImpl @Inject constructor() : ProductMaxQuantityLengthMeasurer {

    private val twoDecimalFormat = DecimalFormat().apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
        isGroupingUsed = false
    }

    private val wholeNumberFormat = DecimalFormat().apply {
        maximumFractionDigits = 0
        minimumFractionDigits = 0
        isGroupingUsed = false
    }

    override fun invoke(
        productUnitType: ProductUnitType,
        quantity: BigDecimal
    ): Int {
        val string = when (productUnitType) {
            ProductUnitType.PIECES -> {
                // Rounding happens here rather than in the formatter, so a tie such as 12.5
                // becomes 12, a length of 2.
                val wholeNumber = quantity.setScale(0, BigDecimal.ROUND_HALF_DOWN)
                wholeNumberFormat.format(wholeNumber)
            }
            else -> {
                // Any input scale ends as two decimals: 7 prints as 7.00 and 3.146 as 3.15, both
                // of length 4.
                val twoDecimalBigDecimal = quantity.setScale(2, BigDecimal.ROUND_HALF_DOWN)
                twoDecimalFormat.format(twoDecimalBigDecimal)
            }
        }
        return string.length
    }
}
