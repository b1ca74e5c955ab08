/*
 * Parcelable key that builds a new HistoryTabsController; its fromProfile becomes the screen's
 * Params.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.tabs

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class HistoryTabsKey(val fromProfile: Boolean) : ScreenKey() {
    override fun createController(): Controller = HistoryTabsController()
}
