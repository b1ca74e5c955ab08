/*
 * Sums the total weight of cart items. For each item it picks the unit matching the item's current
 * unit type, or the first unit when none matches, then multiplies the item quantity by that unit's
 * weight.
 */
package ru.ralvodex.friendsclub.domain.entities

import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem

fun List<CartItem>.calculateWeight(): Float {
    var result = 0f
    // first() throws NoSuchElementException when an item has no units.
    forEach { cartItem ->
        val unit: ProductUnit = cartItem.cartProductUnit.units.firstOrNull {
            it.type == cartItem.cartProductUnit.currentType
        } ?: cartItem.cartProductUnit.units.first()

        val unitWeight: Float = with(unit) {
            when (type) {
                // A weight unit counts quantity as weight directly; otherwise a step of 1 with
                // weightByStep 0.5 and quantity 3 gives 1.5.
                ProductUnitType.WEIGHT -> 1f
                else -> step.toFloat() * weightByStep.toFloat()
            }
        }
        val fullWeight = cartItem.quantity.toFloat() * unitWeight
        result += fullWeight
    }

    return result
}
