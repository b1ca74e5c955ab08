// Stands in for WebViewActivity of the android-customtabs library (saschpe.android.customtabs),
// which no registry here serves: the fallback when no browser offers custom tabs, here handing the
// page to whatever app views web links.
package saschpe.android.customtabs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Opens the page given in [EXTRA_URL] with a plain browser intent and closes; with no url, or no
 * app to view it, it just closes.
 */
class WebViewActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(EXTRA_URL)
        if (url != null) {
            val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (viewIntent.resolveActivity(packageManager) != null) startActivity(viewIntent)
        }
        finish()
    }

    companion object {
        const val EXTRA_URL = "saschpe.android.customtabs.extra.URL"
    }
}
