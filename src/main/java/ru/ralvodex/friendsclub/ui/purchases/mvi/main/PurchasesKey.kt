/*
 * A parcelable screen key whose createController returns a new PurchasesController on every call.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class PurchasesKey : ScreenKey() {
    override fun createController(): Controller = PurchasesController()
}
