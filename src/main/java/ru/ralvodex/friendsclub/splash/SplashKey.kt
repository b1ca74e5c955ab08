/*
 * A parcelable screen key with no fields; each createController call returns a fresh
 * SplashController.
 */
package ru.ralvodex.friendsclub.splash

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class SplashKey : ScreenKey() {

    override fun createController(): Controller = SplashController()
}
