/*
 * Parcelable screen key that carries the shop id, which the controller reads to bind its screen
 * parameters.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.details

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ShopDetailsKey(val shopId: String) : ScreenKey() {

    override fun createController(): Controller = ShopDetailsController()

}
