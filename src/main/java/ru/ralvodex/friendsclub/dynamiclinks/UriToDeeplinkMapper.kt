package ru.ralvodex.friendsclub.dynamiclinks

import com.appsflyer.deeplink.DeepLink
import timber.log.Timber

abstract class UriToDeeplinkMapper {

    companion object {

        // Takes everything after "deep_link_value=" in the link, then falls back to af_dp and the SDK's own value
        fun extractDeeplinkValue(deeplink: DeepLink): String? {
            // If there is no "link" key, an empty string is used so af_dp and the SDK value are
            // still tried.
            val deepLinkURLString = deeplink.clickEvent.opt("link")?.toString() ?: ""
            deepLinkURLString?.let { deepLinkURLString ->
                val prefix = "deep_link_value="
                val startIndex = deepLinkURLString.indexOf(prefix)
                if (startIndex != -1) {
                    // Everything after the first match is kept, including later parameters:
                    // "x?deep_link_value=a&b=c" gives "a&b=c".
                    val deepLinkValue = deepLinkURLString.substring(startIndex + prefix.length)
                    Timber.tag("AppsFlyer").d("deep_link_value found: $deepLinkValue")
                    return deepLinkValue
                } else {
                    val deepLinkAfValue = deeplink.clickEvent.opt("af_dp")?.toString()
                    deepLinkAfValue?.let {
                        if (it.isNotBlank()) {
                            Timber.tag("AppsFlyer").d("af_dp parameter found: $it")
                            return it
                        }
                    }
                    // A missing or blank af_dp falls through to the SDK's own value, which may be
                    // null.
                    return deeplink.deepLinkValue
                }
            }
            return null
        }
    }

}
