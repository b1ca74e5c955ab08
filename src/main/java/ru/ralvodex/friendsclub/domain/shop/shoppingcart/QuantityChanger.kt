package ru.ralvodex.friendsclub.domain.shop.shoppingcart

import java.math.BigDecimal
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductMeasureUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnit

/**
 * Steps a cart quantity up or down, and carries it over from one unit to another.
 */
interface QuantityChanger {

    fun convertQuantity(oldQuantity: BigDecimal, oldProductUnit: ProductUnit, newProductUnit: ProductUnit): BigDecimal

    fun changeQuantity(isDecrease: Boolean, cartProductUnit: ProductMeasureUnit, oldQuantity: BigDecimal): QuantityResult

    fun editQuantity(newQuantity: String, cartProductUnit: ProductMeasureUnit, oldQuantity: BigDecimal): QuantityResult
}
