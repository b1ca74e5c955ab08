/*
 * Parcelable screen key that carries a ScanGoWebPayData and an optional timestamp.
 * createController builds the controller, which casts its screen key back to this class when
 * creating the presenter.
 */
package com.selsalix.ui_scan_and_go.webpay

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.calsalio.ScanGoWebPayData

@Parcelize
class ScanGoWebPayKey(
    val scanGoWebPayData: ScanGoWebPayData,
    val timestamp: Long? = null
) : ScreenKey() {

    override fun createController(): Controller {
        return ScanGoWebPayController()
    }
}
