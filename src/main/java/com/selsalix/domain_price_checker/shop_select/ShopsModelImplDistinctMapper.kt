package com.selsalix.domain_price_checker.shop_select

import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint

/**
 * Reads the user location of a state that ShopsModelImplDistinctFilter let through.
 */
class ShopsModelImplDistinctMapper : (ShopsModelImpl.State) -> GeoPoint {
  override fun invoke(state: ShopsModelImpl.State): GeoPoint = state.userLocation!!
}
