/*
 * Parcelable screen key carrying the page url plus optional title and date, and creating the
 * matching controller.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.pelmedor

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class PelmeDorKey(
    val pelmeDorUrl: String,
    val title: String?,
    val date: String?
) : ScreenKey() {
  override fun createController(): Controller = PelmeDorController()
}
