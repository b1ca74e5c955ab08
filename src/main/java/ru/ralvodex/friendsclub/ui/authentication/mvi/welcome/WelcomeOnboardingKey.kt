/*
 * Parcelable key for one onboarding page, carrying its title, description and drawable id, which
 * OnboardingController reads back through getScreenKey.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.welcome

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
data class WelcomeOnboardingKey(val text: String,
                                val description:String,
                                val imageRes: Int) : ScreenKey() {

  override fun createController(): Controller {
    return OnboardingController()
  }
}
