/*
 * Parcelable screen key with no fields whose createController builds a new GoCatalogController on
 * each call.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class GoCatalogKey : ScreenKey() {
    override fun createController(): Controller = GoCatalogController()
}
