/*
 * Parcelable screen key whose createController returns a new MembersController on every call.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.members

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class MembersKey() : ScreenKey() {

    override fun createController(): Controller {
        return MembersController()
    }

}
