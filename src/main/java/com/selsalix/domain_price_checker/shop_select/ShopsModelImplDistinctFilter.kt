package com.selsalix.domain_price_checker.shop_select

/**
 * Lets through only states that hold a user location.
 */
class ShopsModelImplDistinctFilter : (ShopsModelImpl.State) -> Boolean {
  override fun invoke(state: ShopsModelImpl.State): Boolean = state.userLocation != null
}
