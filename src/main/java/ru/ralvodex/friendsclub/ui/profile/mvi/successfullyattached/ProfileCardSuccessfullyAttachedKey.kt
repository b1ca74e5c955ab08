package ru.ralvodex.friendsclub.ui.profile.mvi.successfullyattached

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

/**
 * This is the key that is used to launch this screen
 */
@Parcelize
internal class ProfileCardSuccessfullyAttachedKey: ScreenKey() {
    /**
     * Each launch builds a new controller instance.
     */
    override fun createController(): Controller = ProfileCardSuccessfullyAttachedController()
}
