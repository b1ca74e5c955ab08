/*
 * Works out cart quantity changes as QuantityResult values by counting in steps of a ProductUnit.
 * changeQuantity and editQuantity resolve the unit with findUnitOfType, then toQuantityResult
 * turns the new amount into a step count and clamps it between the unit's minimum and maximum.
 * convertQuantity keeps a quantity's step count and rebuilds the amount with the new unit.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart

import java.math.BigDecimal
import javax.inject.Inject
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductMeasureUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnit

class QuantityChangerImpl @Inject constructor(
    private val quantityFormatter: QuantityFormatter
) : QuantityChanger {


    override fun convertQuantity(oldQuantity: BigDecimal, oldProductUnit: ProductUnit, newProductUnit: ProductUnit): BigDecimal {
        val maxSteps = oldQuantity.countSteps(oldProductUnit.step)
        return calculateStepAmount(maxSteps, newProductUnit)
    }

    override fun changeQuantity(isDecrease: Boolean, cartProductUnit: ProductMeasureUnit, oldQuantity: BigDecimal): QuantityResult {
        // A unit that findUnitOfType cannot resolve gives Error.
        val unit = findUnitOfType(cartProductUnit) ?: return QuantityResult.Error
        val step = unit.step

        val result = if (isDecrease) oldQuantity - step else oldQuantity + step
        return unit.toQuantityResult(result)
    }

    /**
     * A typed-in quantity is read as a number and kept to the unit's steps and limits; text that
     * is not a number, or equals the old quantity, changes nothing.
     */
    override fun editQuantity(newQuantity: String, cartProductUnit: ProductMeasureUnit, oldQuantity: BigDecimal): QuantityResult {
        val unit = findUnitOfType(cartProductUnit) ?: return QuantityResult.Error
        // Commas become dots, so "1,5" parses as 1.5.
        val quantity = newQuantity.replace(',', '.').toBigDecimalOrNull() ?: return QuantityResult.NotChange
        // compareTo ignores scale, so "2.0" typed over a quantity of 2 counts as no change.
        if (quantity.compareTo(oldQuantity) == 0) return QuantityResult.NotChange
        return unit.toQuantityResult(quantity)
    }

    companion object {

        private fun ProductUnit.toQuantityResult(newQuantity: BigDecimal?): QuantityResult {
            val step = step
            val maxSteps = maxQuantity.countSteps(step)
            val minimumSteps = minQuantity.countSteps(step)

            val curSteps = if (newQuantity != null) newQuantity.countSteps(step) else minimumSteps

            // Clamps by steps. With 2 minimum and 10 maximum steps, 1 step gives Delete with the
            // 2-step amount, 5 steps give Update with 5 steps, and 12 steps give Update with 10.
            // Zero or fewer steps always delete, and a null quantity falls back to the minimum
            // step count.
            return if (curSteps < minimumSteps || curSteps <= 0) {
                QuantityResult.Delete(quantity = calculateStepAmount(minimumSteps, this))
            } else {
                if (curSteps < maxSteps) {
                    QuantityResult.Update(calculateStepAmount(curSteps, this))
                } else {
                    QuantityResult.Update(calculateStepAmount(maxSteps, this))
                }
            }
        }
    }
}
