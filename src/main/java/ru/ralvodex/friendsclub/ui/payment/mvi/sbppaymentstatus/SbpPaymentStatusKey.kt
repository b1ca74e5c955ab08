/*
 * Parcelable screen key that carries the payment id. Its controller reads that id back from this
 * key.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class SbpPaymentStatusKey(val paymentId: Int) : ScreenKey() {
	override fun createController(): Controller = SbpPaymentStatusController()
}
