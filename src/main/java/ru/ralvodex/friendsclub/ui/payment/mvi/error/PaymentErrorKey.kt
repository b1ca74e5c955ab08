/*
 * Parcelable screen key carrying the failed payment method type; it creates a
 * PaymentErrorController, which reads the type back from this key.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.error

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethodType

@Parcelize
class PaymentErrorKey(val type: PaymentMethodType): ScreenKey() {
    override fun createController(): Controller {
        return PaymentErrorController()
    }
}
