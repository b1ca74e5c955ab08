/*
 * A parcelable screen key whose factory returns a new FavouriteSalesController on every call.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.favourite

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class FavouriteSalesKey : ScreenKey() {
    override fun createController(): Controller = FavouriteSalesController()
}
