/*
 * Names the product card screen by a product and an optional position, and builds that screen's
 * controller.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

/**
 * Parcelize generates Parcelable code, so the key and its fields can be written to a Parcel.
 */
@Parcelize
class GoProductCardKey(
  val productItem: ProductItem,
  val position: Int?
) : ScreenKey() {
  /**
   * Each call returns a new controller; no key fields are passed to it here.
   */
  override fun createController(): Controller =
    GoProductCardController()
}
