/*
 * Outcome of a quantity change. Delete still carries an amount, which QuantityChangerImpl sets to
 * the minimum.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart

import java.math.BigDecimal

sealed class QuantityResult {
  data class Delete(val quantity: BigDecimal) : QuantityResult()
  object Error : QuantityResult()
  object NotChange : QuantityResult()
  data class Update(val quantity: BigDecimal) : QuantityResult()
}
