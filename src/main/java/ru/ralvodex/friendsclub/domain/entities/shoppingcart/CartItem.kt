/*
 * Describes one product line in the shopping cart: its quantity in a measure unit, its price,
 * whether it is available and whether it is alcohol.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

import java.math.BigDecimal
import ru.ralvodex.friendsclub.domain.entities.catalog.products.ProductPrice
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductMeasureUnit

data class CartItem(
  val id: Int,
  val productId: Int,
  val name: String,
  val cartProductUnit: ProductMeasureUnit,
  val image: String?,
  val quantity: BigDecimal,
  val price: ProductPrice,
  val isAvailable: Boolean,
  val isAlcohol: Boolean
) {
  companion object {
    /**
     * Sentinel id -1 marks a cart item without a real id; compare id against it to detect such
     * placeholder items.
     */
    const val CART_ITEM_EMPTY_ID = -1
  }
}
