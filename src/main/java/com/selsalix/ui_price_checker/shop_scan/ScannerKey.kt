package com.selsalix.ui_price_checker.shop_scan

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

/**
 * The key is parcelable so it survives saved state; its fields are available to the controller
 * through getScreenKey.
 */
@Parcelize
class ScannerKey(
        val manualEnabled:Boolean,
        val screenTitle:String,
        val flashEnabled:Boolean
) : ScreenKey(){
    override fun createController(): Controller {
        return ScannerController()
    }
}
