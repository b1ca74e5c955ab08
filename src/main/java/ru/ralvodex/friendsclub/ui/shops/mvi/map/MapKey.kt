/*
 * Parcelable screen key that builds a new MapController each time its controller is requested.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class MapKey: ScreenKey() {

  override fun createController(): Controller {
    return MapController()
  }

}
