/*
 * A parcelable screen key that creates a new BadDeeplinkController each time createController is
 * called.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.baddeeplink

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize class BadDeeplinkKey : ScreenKey() {
    override fun createController(): Controller {
        return BadDeeplinkController()
    }
}
