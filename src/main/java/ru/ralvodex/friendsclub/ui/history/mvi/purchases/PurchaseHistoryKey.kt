/*
 * A parcelable screen key whose createController returns a new PurchaseHistoryController on every
 * call.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class PurchaseHistoryKey : ScreenKey() {
    override fun createController(): Controller = PurchaseHistoryController()
}
