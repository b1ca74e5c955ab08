/*
 * Parcelable screen key holding a url, whose createController returns a new YantaController on
 * each call.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.yanta

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class YantaKey(
    val url: String
) : ScreenKey() {
    override fun createController(): Controller = YantaController()
}
