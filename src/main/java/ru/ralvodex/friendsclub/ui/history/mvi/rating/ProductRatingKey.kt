/*
 * Parcelable screen key that creates a new ProductRatingController each time createController is
 * called.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ProductRatingKey : ScreenKey() {
    override fun createController(): Controller = ProductRatingController()
}
