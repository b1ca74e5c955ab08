/*
 * Pairs a coupon's LceState<String> with the CouponOperation it belongs to, and compares them by
 * value. equals checks both fields, hashCode combines them with the usual 31 multiplier so that
 * equal instances hash alike, and toString prints both.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric

class CouponState(
  val state: LceState<String>,
  val operation: CouponOperation
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CouponState) return false

    if (state != other.state) return false
    if (operation != other.operation) return false

    return true
  }

  override fun hashCode(): Int {
    var result = state.hashCode()
    result = 31 * result + operation.hashCode()
    return result
  }

  override fun toString(): String {
    return "CouponState(state=$state, operation=$operation)"
  }

}
