/*
 * Parcelable screen key; each createController call returns a new ProfileController, so the key
 * keeps no controller state.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ProfileKey : ScreenKey() {
    override fun createController(): Controller {
        return ProfileController()
    }
}
