/*
 * Resolves a string to a click action type by exact, case-sensitive comparison with each
 * constant's value.
 */
package com.galnedex.wallet.domain

enum class ServiceClickActionType(val value: String) {
    BROWSER("browser"),
    DEEPLINK("deeplink"),
    WEBVIEW("webview"),
    SHARE("share");

    companion object {
        fun getItemByName(name: String): ServiceClickActionType {
            ServiceClickActionType.values().forEach { item ->
                if (name == item.value) return item
            }
            // An unmatched name, e.g. "Webview", falls back to BROWSER instead of failing.
            return BROWSER
        }
    }

}
