/*
 * A parcelable screen key whose createController builds a new AccountSettingsController on every
 * call.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class AccountSettingsKey : ScreenKey() {

    override fun createController(): Controller {
        return AccountSettingsController()
    }
}
