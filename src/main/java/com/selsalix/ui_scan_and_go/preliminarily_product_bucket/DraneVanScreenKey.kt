/*
 * A parcelable screen key, so it can be saved in state, whose createController returns a new
 * DraneVanScreenController.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class DraneVanScreenKey : ScreenKey() {
    override fun createController(): Controller {
        return DraneVanScreenController()
    }
}
