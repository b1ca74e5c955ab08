/*
 * A parcelable screen key that creates a new help controller each time one is requested.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.help

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ShopHelpKey : ScreenKey() {
  override fun createController(): Controller {
    return ShopHelpController()
  }
}
