/*
 * A parcelable screen key whose createController returns a new CatalogController on every call.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class CatalogKey: ScreenKey() {

    override fun createController(): Controller = CatalogController()
}
