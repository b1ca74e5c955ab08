/*
 * Parcelable screen key that carries an index and a flag and produces the product list controller.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ProductListKey(
    val index: Int,
    val flag: Boolean
) : ScreenKey() {

    /**
     * Each call builds a fresh ProductListController instead of reusing one.
     */
    override fun createController(): Controller {
        return ProductListController()
    }
}
