package com.selsalix.ui_price_checker.shop_scan

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

/**
 * The key is parcelable so it survives saved state; its fields are available to the controller
 * through getScreenKey. fromShopId is the shop already chosen, null when a shop QR code must be
 * scanned first; flashEnabled is set when the scanner was opened from the bucket.
 */
@Parcelize
class ScannerKey(
        val fromShopId:String?,
        val manualEnabled:Boolean,
        val flashEnabled:Boolean
) : ScreenKey(){
    /**
     * Products are scanned in the chosen shop; opened from the bucket, the shop's own code is
     * scanned first (setDraneVanMode arms its callback).
     */
    val isShopSelected: Boolean
        get() = fromShopId != null && !flashEnabled

    override fun createController(): Controller {
        return ScannerController()
    }
}
