/*
 * A parcelable navigation key that carries the formatted total and payment method read by
 * PaymentSuccessController, and creates that controller.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.success

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethodType

@Parcelize
class PaymentSuccessKey(
  val total: String,
  val type: PaymentMethodType
) : ScreenKey() {
  override fun createController(): Controller = PaymentSuccessController()
}
