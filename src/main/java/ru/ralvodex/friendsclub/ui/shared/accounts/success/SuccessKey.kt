/*
 * Parcelable screen key carrying the invitation id and sender; it opens a SuccessController, whose
 * presenter reads both values.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.success

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class SuccessKey(
  val id: String,
  val sender: String
) : ScreenKey() {

  override fun createController(): Controller {
    return SuccessController()
  }
}
