package ru.ralvodex.friendsclub

import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowContentResolver
import ru.ralvodex.friendsclub.domain.stories.services.ForcedStoriesSyncService
import ru.ralvodex.friendsclub.lib.analytics.services.AppmetricaAnalyticsService

/**
 * Starts the app the way the launcher does, under Robolectric, for the start command and the
 * start tests.
 */
object AppStart {

    /**
     * AppMetrica takes only a key shaped like a UUID. The nil UUID names no project, as the zero
     * values of res/values/firebase.xml name none.
     */
    private const val LOCAL_APPMETRICA_KEY = "00000000-0000-0000-0000-000000000000"

    /** The ANDROID_ID of the emulated device: 64 bits in hex, as a device has. */
    const val LOCAL_ANDROID_ID = "5a1d3c7e9b2f4a60"

    /** The root scope's analytics reads this key: set before anything opens the scope. */
    fun useLocalAnalyticsKey() {
        if (System.getProperty(AppmetricaAnalyticsService.API_KEY_PROPERTY) == null) {
            System.setProperty(AppmetricaAnalyticsService.API_KEY_PROPERTY, LOCAL_APPMETRICA_KEY)
        }
    }

    /**
     * The launcher intent of the app, resolved through the manifest's MAIN/LAUNCHER filter.
     */
    fun launcherIntent(): Intent {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(context.packageName)
        val activity = context.packageManager.resolveActivity(intent, 0)
            ?: error("no launcher activity in the manifest")
        return intent.setClassName(activity.activityInfo.packageName, activity.activityInfo.name)
    }

    fun launch(): ActivityController<MainActivity> = build().setup()

    /**
     * The launcher's activity, not created yet, on a host made ready as a device is: what [launch]
     * starts, for a test that looks at the activity's first steps.
     */
    fun build(): ActivityController<MainActivity> {
        useLocalAnalyticsKey()
        val context = RuntimeEnvironment.getApplication()
        // A device always has an ANDROID_ID; Robolectric leaves it unset.
        if (Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, LOCAL_ANDROID_ID)
        }
        // A device creates the manifest's content providers when the process starts (Picasso's
        // gives Picasso.get() its context); Robolectric creates one only when it is queried.
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
            .providers.orEmpty()
            .filter { ShadowContentResolver.getProvider(android.net.Uri.parse("content://" + it.authority)) == null }
            .forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
        // Robolectric hands bindService a null binder unless told which service answers it.
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, ForcedStoriesSyncService::class.java),
            Robolectric.setupService(ForcedStoriesSyncService::class.java).onBind(Intent())
        )
        return Robolectric.buildActivity(MainActivity::class.java, launcherIntent())
    }

    /**
     * Runs the main looper until the route on top is [path] (the app's network and Rx work runs
     * on other threads), or fails after [timeoutMillis].
     */
    fun awaitRoute(activity: MainActivity, path: String, timeoutMillis: Long = 20_000L) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (activity.router?.currentRouteKey() != path) {
            check(System.currentTimeMillis() < end) {
                "route ${activity.router?.currentRouteKey()} instead of $path"
            }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20L)
        }
        // Lets the screen's own first renders and child routers settle.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20L)
        }
    }

    /**
     * The texts of the shown text views, top to bottom of the view tree.
     */
    fun shownTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun visit(view: View) {
            if (!view.isShown) return
            if (view is TextView && !view.text.isNullOrBlank()) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
        }
        visit(root)
        return texts
    }

    /**
     * Draws [root] as laid out into a PNG file.
     */
    fun screenshot(root: View, file: File) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
