/*
 * A parcelable screen key that builds a new GamingController on every createController call.
 */
package ru.ralvodex.friendsclub.ui.gaming.mvi.home

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class GamingKey : ScreenKey() {

  override fun createController(): Controller {
    return GamingController()
  }
}
