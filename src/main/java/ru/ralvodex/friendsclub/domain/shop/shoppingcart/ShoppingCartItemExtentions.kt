package ru.ralvodex.friendsclub.domain.shop.shoppingcart

import java.math.BigDecimal
import java.math.RoundingMode

import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductMeasureUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartItemState

import timber.log.Timber

/**
 * The unit of the measure's current type, or null when the measure has no unit of that type.
 */
fun ProductMeasureUnit.findCurrentUnit(): ProductUnit? {
    return units.firstOrNull { it.type == currentType }
}

fun findUnitOfType(measureUnit: ProductMeasureUnit): ProductUnit? = measureUnit.findCurrentUnit()

/**
 * Rounds to the nearest whole step, halves up: 1.25 / 0.5 = 2.5 gives 3. A zero step returns 0
 * instead of throwing ArithmeticException.
 */
fun BigDecimal.countSteps(step: BigDecimal): Int {
    if (step.compareTo(BigDecimal.ZERO) == 0) {
        Timber.d("step is null")
        return 0
    }
    return this.divide(step, 0, RoundingMode.HALF_UP).toInt()
}

/**
 * PIECES keeps whole numbers, other units two decimals: step 0.25 × 3 gives 0.75.
 */
fun calculateStepAmount(howMuchSteps: Int, productUnit: ProductUnit): BigDecimal {
    val steps = productUnit.step.multiply(BigDecimal.valueOf(howMuchSteps.toLong()))
    return if (productUnit.type == ProductUnitType.PIECES)
        steps.setScale(0, RoundingMode.HALF_DOWN)
    else
        steps.setScale(2, RoundingMode.HALF_DOWN)
}

/**
 * The part of a cart line that the server stores: the product, its unit type and quantity.
 */
fun CartItem.toShoppingCartItemState(): ShoppingCartItemState =
    ShoppingCartItemState(productId, cartProductUnit.currentType, quantity)
