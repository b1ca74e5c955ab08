/*
 * Parcelable screen key that creates a new SuccessPayController each time it is asked.
 */
package com.selsalix.ui_scan_and_go.payment_result.success

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class SuccessPayKey : ScreenKey() {

    override fun createController(): Controller =
        SuccessPayController()
}
