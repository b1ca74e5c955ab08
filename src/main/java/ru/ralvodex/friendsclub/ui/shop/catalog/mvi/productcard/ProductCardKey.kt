/*
 * Parcelable screen key that carries an optional product and list position and builds the product
 * card controller.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

@Parcelize
class ProductCardKey(
    val productItem: ProductItem?,
    val position: Int?
) : ScreenKey() {
    /**
     * Each call makes a new controller with no arguments.
     */
    override fun createController(): Controller = ProductCardController()
}
