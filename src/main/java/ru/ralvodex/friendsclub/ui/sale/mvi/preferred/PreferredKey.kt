/*
 * Parcelable screen key whose createController returns a new PreferredController on every call.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class PreferredKey : ScreenKey() {
	override fun createController(): Controller = PreferredController()
}
