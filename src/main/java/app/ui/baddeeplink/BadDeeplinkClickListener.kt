/*
 * Handles clicks on the bad-deeplink screen: action 0 goes back through the controller's activity,
 * and any other value opens a store page in the browser.
 */
package app.ui.baddeeplink

import android.view.View
import ru.ralvodex.friendsclub.ui.authorized.mvi.baddeeplink.BadDeeplinkController
import ru.ralvodex.friendsclub.ui.core.utils.openInBrowser

class BadDeeplinkClickListener(val controller: BadDeeplinkController, val action: Int) : View.OnClickListener {
  override fun onClick(v: View?) {
    when(action) {
      0 -> {
        // The non-null assertion throws if the controller has no activity attached when the click
        // arrives.
        controller.activity!!.onBackPressed()
      }
      else -> {
        controller.activity!!.openInBrowser("https://play.google.com/store/apps/details?id=ru.ralvodex.friendsclub")
      }
    }
  }
}
