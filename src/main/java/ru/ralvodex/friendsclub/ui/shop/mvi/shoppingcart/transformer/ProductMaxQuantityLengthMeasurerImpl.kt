/*
 * Measures how many characters a quantity takes once formatted. Pieces use whole numbers and other
 * units use exactly two decimals, with no grouping in either case.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import javax.inject.Inject
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType

class ProductMaxQuantityLengthMeasurerImpl @Inject constructor() : ProductMaxQuantityLengthMeasurer {

    private val fractionFormat = DecimalFormat().apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
        isGroupingUsed = false
    }

    private val wholeFormat = DecimalFormat().apply {
        maximumFractionDigits = 0
        minimumFractionDigits = 0
        isGroupingUsed = false
    }

    /**
     * HALF_DOWN rounds exact halves down, so 12.5 pieces gives "12", length 2. For other units, 5
     * gives "5.00", length 4.
     */
    override fun invoke(productUnitType: ProductUnitType, quantity: BigDecimal): Int {
        return when (productUnitType) {
            ProductUnitType.PIECES -> wholeFormat.format(quantity.setScale(0, RoundingMode.HALF_DOWN))
            else -> fractionFormat.format(quantity.setScale(2, RoundingMode.HALF_DOWN))
        }.length
    }

}
