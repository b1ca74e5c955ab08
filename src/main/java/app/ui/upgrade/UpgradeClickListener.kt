/*
 * Handles a click on the app-upgrade screen by acting through the controller's current activity.
 */
package app.ui.upgrade

import android.app.Activity
import android.view.View
import ru.ralvodex.friendsclub.ui.authorized.mvi.appupgrade.UpgradeAppController
import ru.ralvodex.friendsclub.ui.core.utils.openInBrowser

/**
 * Kind 0 opens the store page, any other kind goes back.
 */
class UpgradeClickListener(val controller: UpgradeAppController, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The controller must still hold an activity when clicked, otherwise the !! here
                // and in the other branch throws NullPointerException.
                val activity: Activity = controller.activity!!
                activity.openInBrowser("https://play.google.com/store/apps/details?id=com.example.app")
            }
            else -> {
                val activity: Activity = controller.activity!!
                activity.onBackPressed()
            }
        }
    }
}
