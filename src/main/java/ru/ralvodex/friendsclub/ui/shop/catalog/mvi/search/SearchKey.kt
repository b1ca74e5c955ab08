/*
 * Navigation key for the search screen; it holds an optional starting query and creates
 * SearchController.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class SearchKey(val query: String?) : ScreenKey() {

    override fun createController(): Controller = SearchController()
}
