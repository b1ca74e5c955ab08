/*
 * A parcelable key for the delivery contact screen; each createController call returns a new
 * DeliveryContactController.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class DeliveryContactKey : ScreenKey() {
  override fun createController(): Controller = DeliveryContactController()
}
