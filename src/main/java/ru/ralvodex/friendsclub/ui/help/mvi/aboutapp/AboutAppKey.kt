/*
 * A parcelable navigation key that creates a new AboutAppController each time it is asked.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.aboutapp

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class AboutAppKey : ScreenKey() {

    override fun createController(): Controller = AboutAppController()
}
