/*
 * Reports a push token to the middleware server, together with device details read from the
 * Android context: the app's version name and the usable screen size. On Android R and later the
 * size comes from the current window metrics minus system-bar insets. Older systems use the
 * default display. Of the injected dependencies, only the context and the middleware server are
 * used here.
 */
package ru.ralvodex.friendsclub.repository.notifications

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager
import io.reactivex.Completable
import javax.inject.Inject
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.friendsclub.data.messaging.MessagingTokenPersistence
import ru.ralvodex.friendsclub.data.network.models.middleware.DeviceDetails
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate

@Suppress("unused")
class NotificationsRepositoryImpl @Inject constructor(
        @ApplicationContext val context: Context,
        val sparApiGate: SparApiGate,
        val middlewareServer: MiddlewareServer,
        val firebaseTokenPersistence: MessagingTokenPersistence
) : NotificationsRepository {

    /**
     * Sends the token with the app version and the screen size as "width:height" without the
     * system bars. A missing versionName is sent as an empty app version.
     */
    fun sendPushToken(token: String): Completable {
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // On R and later the width drops the left and right insets but the height drops only the
        // bottom one; e.g. 1080x2400 bounds with a 63 px bottom bar and no side bars give
        // "1080:2337".
        val screenSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            "${windowMetrics.bounds.width() - insets.left - insets.right}:${windowMetrics.bounds.height() - insets.bottom}"
        } else {
            val point = Point()
            // When defaultDisplay is null the point keeps its 0,0 start, so "0:0" is sent.
            windowManager.defaultDisplay?.getSize(point)
            "${point.x}:${point.y}"
        }
        return middlewareServer.sendPushData(token, DeviceDetails(versionName ?: "", ScreenResolution = screenSize))
    }
}
