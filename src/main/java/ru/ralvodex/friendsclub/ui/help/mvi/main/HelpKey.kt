/*
 * Parcelable screen key that opens a HelpController; showAboutApp becomes HelpScreen.Params in the
 * controller's scope.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.main

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class HelpKey(val showAboutApp: Boolean) : ScreenKey() {
  override fun createController(): Controller = HelpController()
}
