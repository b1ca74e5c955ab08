/*
 * Parcelable screen key whose controller factory returns a new SaleListController on every call.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class SaleListKey : ScreenKey() {

    override fun createController(): Controller = SaleListController()
}
