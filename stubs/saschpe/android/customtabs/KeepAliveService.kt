// Stands in for KeepAliveService of the android-customtabs library (saschpe.android.customtabs),
// which no registry here serves: a service the browser binds to, keeping the app alive while a
// custom tab is open.
package saschpe.android.customtabs

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

class KeepAliveService : Service() {

    private val binder = Binder()

    override fun onBind(intent: Intent?): IBinder = binder
}
