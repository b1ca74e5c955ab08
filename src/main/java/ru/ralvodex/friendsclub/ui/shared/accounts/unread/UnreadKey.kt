package ru.ralvodex.friendsclub.ui.shared.accounts.unread

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

/**
 * Has no properties, so the parcel carries nothing, and each createController returns a fresh
 * controller.
 */
@Parcelize
class UnreadKey : ScreenKey() {

    override fun createController(): Controller {
        return UnreadController()
    }
}
