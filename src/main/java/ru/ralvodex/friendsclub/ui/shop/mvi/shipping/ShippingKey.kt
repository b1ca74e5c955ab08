/*
 * Parcelable screen key with no fields; each createController call returns a new
 * ShippingController.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ShippingKey : ScreenKey() {
    override fun createController(): Controller = ShippingController()
}
