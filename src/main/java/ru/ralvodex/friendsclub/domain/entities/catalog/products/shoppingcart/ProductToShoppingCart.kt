/*
 * Holds one cart entry: a product id, the unit type it is measured in, and a quantity as
 * BigDecimal.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.products.shoppingcart

import java.math.BigDecimal

import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType

data class ProductToShoppingCart(
  val productId: Int,
  val measureUnitType: ProductUnitType,
  val quantity: BigDecimal
)
