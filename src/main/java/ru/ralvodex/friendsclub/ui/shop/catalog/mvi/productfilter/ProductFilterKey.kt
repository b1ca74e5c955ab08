/*
 * A parcelable screen key that carries the filter id, which createPresenter reads, and
 * createController builds a new ProductFilterController for it.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ProductFilterKey(val filterId: Int): ScreenKey() {
    override fun createController(): Controller = ProductFilterController()
}
