/*
 * Holds one cart entry's id, its chosen product unit type and a quantity kept as an exact
 * BigDecimal.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

import java.math.BigDecimal
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType

data class ShoppingCartItemState(
    val id: Int,
    val currentType: ProductUnitType,
    val quantity: BigDecimal
)
