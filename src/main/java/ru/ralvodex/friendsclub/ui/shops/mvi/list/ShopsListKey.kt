/*
 * A parcelable screen key that builds a new ShopsListController each time it is asked.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.list

import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ShopsListKey : ScreenKey() {
    override fun createController() = ShopsListController()
}
