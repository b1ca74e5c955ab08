/*
 * Parcelable screen key that builds a fresh SparGoOnboardingController each time createController
 * is called.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.onboarding

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class SparGoOnboardingKey : ScreenKey() {
    override fun createController(): Controller = SparGoOnboardingController()
}
