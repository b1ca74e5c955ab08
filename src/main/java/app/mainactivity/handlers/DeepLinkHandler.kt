/*
 * Receives AppsFlyer deep-link results and passes found links to MainActivity. On a FOUND status
 * it logs whether the link is deferred or direct, extracts a value with UriToDeeplinkMapper, trims
 * a fixed site prefix and opens the rest as an external-link deep link. NOT_FOUND and error
 * statuses are only logged.
 */
package app.mainactivity.handlers

import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import ru.ralvodex.friendsclub.MainActivity
import ru.ralvodex.friendsclub.domain.entities.DeeplinkSource
import ru.ralvodex.friendsclub.dynamiclinks.UriToDeeplinkMapper
import timber.log.Timber

class DeepLinkHandler(private val activity: MainActivity) : DeepLinkListener {

    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        when (deepLinkResult.status) {
            DeepLinkResult.Status.FOUND -> {
                // Timber.tag applies only to the next log call, which is why the tag is set again
                // before every Timber.d.
                Timber.tag("AppsFlyer")
                Timber.d("Deep link found")
                val deepLinkObj: DeepLink = deepLinkResult.deepLink

                try {
                    Timber.tag("AppsFlyer")
                    Timber.d("The DeepLink data is: $deepLinkObj")
                    // Comparing with true makes a null isDeferred count as a direct link.
                    if (deepLinkObj.isDeferred == true) {
                        Timber.tag("AppsFlyer")
                        Timber.d("This is a deferred deep link")
                    } else {
                        Timber.tag("AppsFlyer")
                        Timber.d("This is a direct deep link")
                    }

                    val deeplink = UriToDeeplinkMapper.extractDeeplinkValue(deepLinkObj)
                    // A null result from the mapper opens nothing and logs nothing.
                    deeplink?.let {
                        // Strip the site prefix so only the in-app path remains
                        val appLink = if (deeplink.startsWith("https://shopco.example/")) deeplink.substring(23) else deeplink
                        activity.openDeeplink(appLink, DeeplinkSource.EXTERNAL_LINK)
                    }
                } catch (e: Exception) {
                    // Any exception from the mapper or from openDeeplink is logged at debug level
                    // and swallowed, so the listener always returns normally.
                    Timber.tag("AppsFlyer")
                    Timber.d(e, "DeepLink data came back null")
                }
            }
            DeepLinkResult.Status.NOT_FOUND -> {
                Timber.tag("AppsFlyer")
                Timber.d("Deep link not found")
            }
            else -> {
                // Every status other than FOUND and NOT_FOUND reaches this branch, which logs the
                // result's error.
                Timber.tag("AppsFlyer")
                Timber.d("There was an error getting Deep Link data: ${deepLinkResult.error}")
            }
        }
    }
}
