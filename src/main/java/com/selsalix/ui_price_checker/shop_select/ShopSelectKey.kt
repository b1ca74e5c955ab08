/*
 * Parcelable screen key whose controller factory returns a new `ShopSelectController` on each
 * call.
 */
package com.selsalix.ui_price_checker.shop_select

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ShopSelectKey: ScreenKey() {
    override fun createController(): Controller =
        ShopSelectController()
}
