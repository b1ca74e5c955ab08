/*
 * Parcelable screen key that names the order to check and which flow started the payment, and
 * creates the matching controller.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.status

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class PaymentStatusKey(
        val orderId: Int,
        val isShopFlow: Boolean
) : ScreenKey() {
    override fun createController(): Controller = PaymentStatusController()
}
