/*
 * A parcelable screen key that carries the failed order's id and creates the error controller when
 * this screen is routed to.
 */
package com.selsalix.ui_scan_and_go.payment_result.error

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ErrorPayKey(val orderId: Long) : ScreenKey() {

    override fun createController(): Controller = ErrorPayController()
}
