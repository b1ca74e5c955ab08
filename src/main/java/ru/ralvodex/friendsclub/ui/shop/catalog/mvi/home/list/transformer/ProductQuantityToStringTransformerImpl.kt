/*
 * Formats a product quantity for display. Pieces are rounded half-down to a whole number. Other
 * units are rounded half-down to two decimals and printed with trailing zeros dropped.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer

import java.math.BigDecimal
import java.text.DecimalFormat

import javax.inject.Inject

import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType

class ProductQuantityToStringTransformerImpl @Inject constructor() : ProductQuantityToStringTransformer {

    /**
     * DecimalFormat() takes the default locale's symbols, so the decimal separator can be a comma.
     */
    private val optionalDecimalFormat = DecimalFormat().apply {
        minimumFractionDigits = 0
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
    ): String {
        return when (productUnitType) {
            ProductUnitType.PIECES -> {
                val wholeNumber = quantity.setScale(0, BigDecimal.ROUND_HALF_DOWN)
                wholeNumberFormat.format(wholeNumber)
            }
            else -> {
                // The scale of 2 settles rounding, and the formatter then trims zeros: 3.10 shows
                // as 3.1, 7 as 7, and 3.145 as 3.14.
                val optionalDecimalScaleNumber = quantity.setScale(2, BigDecimal.ROUND_HALF_DOWN)
                optionalDecimalFormat.format(optionalDecimalScaleNumber)
            }
        }
    }
}
