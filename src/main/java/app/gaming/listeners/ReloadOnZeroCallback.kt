/*
 * Reloads the activity's web view only when the received value is exactly "0"; null or any other
 * string leaves it unchanged.
 */
package app.gaming.listeners

import android.webkit.ValueCallback
import ru.ralvodex.friendsclub.ui.gaming.mvi.GamingActivity

internal class ReloadOnZeroCallback(
    activity: GamingActivity
) : ValueCallback<String> {
    val activity: GamingActivity
    override fun onReceiveValue(value: String?) {
        if (value == "0") activity.binding.webView.reload()
    }

    init {
        this.activity = activity
    }
}
