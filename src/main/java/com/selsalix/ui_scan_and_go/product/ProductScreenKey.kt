/*
 * Screen key carrying an optional DraneVanItem and an isFromBucket flag; every createController
 * call returns a new ProductScreenController.
 */
package com.selsalix.ui_scan_and_go.product

import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import calsalio.DraneVanItem

@Parcelize
class ProductScreenKey(
    val bucketItem: DraneVanItem?,
    val isFromBucket: Boolean
) : ScreenKey() {
    override fun createController(): Controller = ProductScreenController()
}
