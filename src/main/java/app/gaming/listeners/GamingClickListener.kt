/*
 * Handles a click on the gaming screen by the action given at construction: action 0 hides the
 * error page and reloads the web view, and any other value closes the activity.
 */
package app.gaming.listeners

import android.view.View
import ru.ralvodex.friendsclub.ui.gaming.mvi.GamingActivity

internal class GamingClickListener(
    activity: GamingActivity,
    action: Int
) : View.OnClickListener {

    /**
     * Only this value selects reloading.
     */
    private val RELOAD = 0

    val activity: GamingActivity
    val action: Int


    init {
        this.activity = activity
        this.action = action
    }

    override fun onClick(v: View) {
        when (action) {
            RELOAD -> {
                // Hide the error view and load the game page again
                activity.binding.errorPageView.visibility = View.GONE
                activity.binding.webView.reload()
            }
            else -> {
                activity.finish()
            }
        }
    }
}
