/*
 * Parcelable screen key whose createController returns a new ReplacementOptionsController on each
 * call.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ReplacementOptionsKey() : ScreenKey() {

    override fun createController(): Controller = ReplacementOptionsController()
}
