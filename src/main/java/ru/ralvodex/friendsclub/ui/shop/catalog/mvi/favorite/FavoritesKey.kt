/*
 * Screen key that opens the favorites screen by creating a new FavoritesController; @Parcelize
 * lets it be stored in a Parcel.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class FavoritesKey : ScreenKey() {
    override fun createController(): Controller = FavoritesController()
}
