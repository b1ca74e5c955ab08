/*
 * Parcelable screen key holding an id; the controller it creates reads that id back through
 * getScreenKey into Params.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ProductRatingDetailsKey(val id: String) : ScreenKey() {
    override fun createController(): Controller = ProductRatingDetailsController()
}
