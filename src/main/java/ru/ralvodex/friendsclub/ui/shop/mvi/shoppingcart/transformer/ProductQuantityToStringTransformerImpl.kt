/*
 * Formats a quantity as text: pieces become a rounded whole number, and other units get up to two
 * decimals with trailing zeros dropped. Grouping separators are never used.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import javax.inject.Inject
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType

class ProductQuantityToStringTransformerImpl @Inject constructor() : ProductQuantityToStringTransformer {

    private val fractionFormat = DecimalFormat().apply {
        minimumFractionDigits = 0
        maximumFractionDigits = 2
        isGroupingUsed = false
    }

    private val wholeFormat = DecimalFormat().apply {
        maximumFractionDigits = 0
        minimumFractionDigits = 0
        isGroupingUsed = false
    }

    override fun invoke(productUnitType: ProductUnitType, quantity: BigDecimal): String {
        return when (productUnitType) {
            // With HALF_DOWN, 2.5 pieces shows "2" and 2.6 shows "3". For other units, 2.50 shows
            // "2.5" and 2.005 shows "2".
            ProductUnitType.PIECES -> wholeFormat.format(quantity.setScale(0, RoundingMode.HALF_DOWN))
            else -> fractionFormat.format(quantity.setScale(2, RoundingMode.HALF_DOWN))
        }
    }

}
