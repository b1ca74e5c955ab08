/*
 * Adds a deviceInfo header to every request holding app version, OS release, brand, model and
 * screen size. These are gathered once at construction, turned into JSON by a reflection-based
 * Moshi adapter and Base64 encoded, so every request reuses one string.
 */
package ru.ralvodex.friendsclub.data.network.interceptors

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.Base64
import android.view.WindowInsets
import android.view.WindowManager
import android.view.WindowMetrics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import javax.inject.Inject

import kotlin.text.Charsets

import okhttp3.Interceptor
import okhttp3.Response

import ru.ralvodex.base.core.annotations.ApplicationContext

class DeviceInfoInterceptor @Inject constructor(
    @ApplicationContext private val context: Context
) : Interceptor {

    /**
     * Must stay above encoded: properties initialize in declaration order, and encoded calls this
     * adapter.
     */
    val adapter: JsonAdapter<HeaderDeviceInfo> = Moshi
        .Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(HeaderDeviceInfo::class.java)

    /**
     * A null versionName becomes an empty string; NO_WRAP keeps the Base64 text on one line, since
     * a header value cannot hold line breaks.
     */
    private val encoded = run {
        HeaderDeviceInfo(
            appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "",
            osVersion = Build.VERSION.RELEASE,
            brandName = Build.BRAND,
            model = Build.MODEL,
            screenResolution = getScreenResolution(context),
        ).let(adapter::toJson)
            .toByteArray(Charsets.UTF_8)
            .let { Base64.encode(it, Base64.NO_WRAP).toString(Charsets.UTF_8) }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.request().newBuilder()
            .addHeader("deviceInfo", encoded)
            .build()
            .run(chain::proceed)
    }

    private fun getScreenResolution(context: Context): String {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // On API 30 and up the width loses the left and right system bar insets and the height
        // only the bottom one; bounds 1080 by 2400 with a 126 pixel bottom bar give "1080:2274".
        val (width, height) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics: WindowMetrics = windowManager.currentWindowMetrics
            val insets = metrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            metrics.bounds.width() - insets.left - insets.right to metrics.bounds.height() - insets.bottom
        } else {
            val metrics = Point()
            // If defaultDisplay is null the Point stays at zero and the result is "0:0".
            windowManager.defaultDisplay?.getSize(metrics)
            metrics.x to metrics.y
        }
        return "$width:$height"
    }
}
