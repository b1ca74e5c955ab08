/*
 * Parcelable screen key that carries an optional search query and builds a new GoSearchController
 * on each call.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class GoSearchKey(val query: String?) : ScreenKey() {
    override fun createController(): Controller = GoSearchController()
}
