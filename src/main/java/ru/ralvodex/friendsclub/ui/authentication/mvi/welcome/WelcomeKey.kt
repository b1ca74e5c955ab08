/*
 * Parcelable screen key that opens the welcome screen by creating a fresh WelcomeController.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.welcome

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class WelcomeKey : ScreenKey() {

  override fun createController(): Controller = WelcomeController()
}
