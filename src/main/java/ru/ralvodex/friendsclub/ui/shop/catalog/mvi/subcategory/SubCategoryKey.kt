/*
 * Parcelable screen key that holds a category id; createController builds a fresh
 * SubCategoryController for it.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class SubCategoryKey(val categoryId: Int) : ScreenKey() {

    override fun createController(): Controller = SubCategoryController()
}
