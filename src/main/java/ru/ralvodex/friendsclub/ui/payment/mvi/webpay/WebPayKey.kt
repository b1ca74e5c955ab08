/*
 * Parcelable screen key carrying payment data and a back-stack flag; the controller reads both
 * when building its presenter, and each createController call returns a new WebPayController.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.webpay

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.orders.WebPayData

@Parcelize
class WebPayKey(
    val webPayData: WebPayData,
    val clearBackStack: Boolean
) : ScreenKey() {
    override fun createController(): Controller {
        return WebPayController()
    }
}
