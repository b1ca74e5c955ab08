// Stands in for GetAppsReferrerStateListener of Xiaomi's GetApps install-referrer library
// (com.miui.referrer:homereferrer), which no registry here serves; AppsFlyer implements it.
package com.miui.referrer.api

/**
 * Told how connecting to the GetApps referrer service ended, and when it drops.
 */
interface GetAppsReferrerStateListener {

    /** [responseCode]: 0 connected, 1 service unavailable (-1 disconnected, 2..4 other faults). */
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}
