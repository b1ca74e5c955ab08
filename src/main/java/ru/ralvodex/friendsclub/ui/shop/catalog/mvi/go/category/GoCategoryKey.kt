/*
 * Parcelable screen key whose createController builds a new GoCategoryController on each call.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
internal class GoCategoryKey : ScreenKey() {
	override fun createController(): Controller = GoCategoryController()
}
