/*
 * Parcelable screen key holding the attachCard flag; each call creates a fresh
 * ProfileAttachCardController, which reads the flag back through getScreenKey.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.attachcard

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ProfileAttachCardKey(val attachCard: Boolean) : ScreenKey() {

    override fun createController(): Controller {
        return ProfileAttachCardController()
    }
}
