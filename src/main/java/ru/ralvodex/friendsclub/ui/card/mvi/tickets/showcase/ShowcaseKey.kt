/*
 * A parcelable screen key whose createController returns a new ShowcaseController on every call.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ShowcaseKey : ScreenKey() {

    override fun createController(): Controller {
        return ShowcaseController()
    }
}
