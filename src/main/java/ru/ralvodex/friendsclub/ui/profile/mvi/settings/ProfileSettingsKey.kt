/*
 * Screen key for profile settings: createController returns a new ProfileSettingsController, and
 * @Parcelize lets the key be saved and restored.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ProfileSettingsKey : ScreenKey() {
    override fun createController(): Controller = ProfileSettingsController()
}
