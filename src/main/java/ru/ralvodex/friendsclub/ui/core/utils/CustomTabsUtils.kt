/*
 * Opens URLs in a browser. openCustomTab styles a Custom Tabs intent and picks a browser package
 * that supports Custom Tabs, falling back to a library WebView activity when none is found.
 * openWebPage always uses the app's own WebViewActivity, and openInBrowser sends a plain VIEW
 * intent. The chosen package is stored in the shared field
 * CustomTabsPackageHelper.packageNameToUse, so the package scan runs only while that field is
 * null.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import ru.ralvodex.base.ui.core.util.getColorCompat
import ru.ralvodex.friendsclub.ui.core.R
import saschpe.android.customtabs.CustomTabsPackageHelper
import saschpe.android.customtabs.KeepAliveService

fun Activity.openCustomTab(uri: String) {
    val builder = CustomTabsIntent.Builder()
    builder.setToolbarColor(resources.getColorCompat(R.color.topBarColor))
    builder.setShowTitle(true)
    val customTabsIntent = builder.build()
    val keepAliveIntent = Intent()
    // The keep-alive extra points at a service class inside this app's own package.
    keepAliveIntent.setClassName(packageName, KeepAliveService::class.java.canonicalName as String)
    customTabsIntent.intent.putExtra("android.support.customtabs.extra.KEEP_ALIVE", keepAliveIntent)

    val parsedUri = Uri.parse(uri)
    // The browser chosen for custom tabs is cached after the first lookup
    var packageNameToUse: String? = CustomTabsPackageHelper.packageNameToUse
    if (packageNameToUse == null) {
        // This URL only probes which activities handle generic https links. It is never opened.
        val activityIntent = Intent("android.intent.action.VIEW", Uri.parse("https://www.example.com"))
        val defaultViewHandlerPackageName = packageManager.resolveActivity(activityIntent, 0)?.activityInfo?.packageName
        val packagesSupportingCustomTabs = ArrayList<String>()
        // A handler of the probe counts only if its own package also resolves a Custom Tabs
        // service.
        for (info in packageManager.queryIntentActivities(activityIntent, 0)) {
            val serviceIntent = Intent()
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(info.activityInfo.packageName)
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }
        // No supporting package gives null and the WebView fallback. Exactly one is used as is.
        // With several, a choice is made below.
        packageNameToUse = if (packagesSupportingCustomTabs.isEmpty()) {
            null
        } else if (packagesSupportingCustomTabs.size == 1) {
            packagesSupportingCustomTabs[0]
        } else {
            // The default browser is used unless a specialized app handles such links
            var defaultIsUsable = false
            if (!TextUtils.isEmpty(defaultViewHandlerPackageName)) {
                var hasSpecializedHandler = false
                try {
                    // GET_RESOLVED_FILTER fills in handler.filter. A handler whose filter lists at
                    // least one data authority and one data path counts as specialized.
                    for (handler in packageManager.queryIntentActivities(activityIntent, PackageManager.GET_RESOLVED_FILTER)) {
                        val filter = handler.filter
                        if (filter == null || filter.countDataAuthorities() == 0
                                || filter.countDataPaths() == 0 || handler.activityInfo == null) {
                            continue
                        }
                        hasSpecializedHandler = true
                        break
                    }
                } catch (e: RuntimeException) {
                    Log.e("CustomTabsPackageHelper", "Runtime exception while getting specialized handlers")
                }
                // The default browser is usable only when no specialized handler was found and the
                // default itself supports Custom Tabs.
                defaultIsUsable = !hasSpecializedHandler && defaultViewHandlerPackageName in packagesSupportingCustomTabs
            }
            when {
                // Otherwise Chrome channels are tried in a fixed order: stable, beta, dev, then
                // the older package name. If none is installed the result is null.
                defaultIsUsable -> defaultViewHandlerPackageName
                "com.android.chrome" in packagesSupportingCustomTabs -> "com.android.chrome"
                "com.chrome.beta" in packagesSupportingCustomTabs -> "com.chrome.beta"
                "com.chrome.dev" in packagesSupportingCustomTabs -> "com.chrome.dev"
                "com.google.android.apps.chrome" in packagesSupportingCustomTabs -> "com.google.android.apps.chrome"
                else -> null
            }
        }
        // A null result leaves the field null, so the next call scans again.
        CustomTabsPackageHelper.packageNameToUse = packageNameToUse
    }
    if (packageNameToUse == null) {
        // With no Custom Tabs browser, the URL is shown in the library's WebViewActivity instead.
        startActivity(Intent(this, saschpe.android.customtabs.WebViewActivity::class.java)
                .putExtra(saschpe.android.customtabs.WebViewActivity.EXTRA_URL, parsedUri.toString()))
    } else {
        customTabsIntent.intent.putExtra("android.intent.extra.REFERRER", Uri.parse("android-app://$packageName"))
        customTabsIntent.intent.setPackage(packageNameToUse)
        customTabsIntent.intent.data = parsedUri
        ContextCompat.startActivity(this, customTabsIntent.intent, customTabsIntent.startAnimationBundle)
    }
}

/**
 * This uses the WebViewActivity named without a package, not the library one written out in full
 * above.
 */
fun Context.openWebPage(url: String) {
    startActivity(Intent(this, WebViewActivity::class.java)
            .putExtra(WebViewActivity.EXTRA_URL_KEY, url))
}

/**
 * Null or blank URLs return without doing anything. NEW_TASK lets a non-activity Context start the
 * browser.
 */
fun Context.openInBrowser(url: String?) {
    if (url.isNullOrBlank()) return
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivitySafely(intent)
}
