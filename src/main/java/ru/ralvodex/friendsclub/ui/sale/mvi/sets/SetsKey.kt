/*
 * A parcelable screen key carrying a set id, whose controller is always a new SetsController.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.sets

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
data class SetsKey(val setId: String) : ScreenKey() {
  override fun createController(): Controller = SetsController()
}
