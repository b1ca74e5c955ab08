/*
 * Renders one onboarding page by reading the WelcomeOnboardingKey this controller was opened with
 * and copying its title, description and drawable into the page layout.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.welcome

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.ralvodex.base.ui.mvi.core.BaseController
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.ui.authentication.mvi.R

class OnboardingController : BaseController() {
  override val layoutId: Int
    get() = R.layout.welcome_controller_pager_item

  override fun onViewInflated(view: View) {
    // The cast requires that this controller was opened through a WelcomeOnboardingKey, whose
    // createController returns this type.
    val giveAwayScreenKey = (getScreenKey() as WelcomeOnboardingKey)

    // The layout must contain all three view ids, since each lookup is forced non-null.
    try {
      view.findViewById<TextView>(R.id.titleTextview)!!.setText(giveAwayScreenKey.text as CharSequence)
      view.findViewById<TextView>(R.id.description)!!.setText(giveAwayScreenKey.description as CharSequence)
      view.findViewById<ImageView>(R.id.imageView)!!.setImageResource(giveAwayScreenKey.imageRes)
    } catch (e: Resources.NotFoundException) {
      FirebaseCrashlytics.getInstance().recordException(e)
    }

  }

}
