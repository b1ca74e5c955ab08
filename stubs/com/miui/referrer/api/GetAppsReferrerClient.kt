// Stands in for GetAppsReferrerClient of Xiaomi's GetApps install-referrer library
// (com.miui.referrer:homereferrer), which no registry here serves. The GetApps store is not on
// this device, so connecting always ends with "service unavailable" and no referrer is known.
package com.miui.referrer.api

import android.content.Context

private const val SERVICE_UNAVAILABLE = 1

/**
 * A connection to the GetApps referrer service; made with [newBuilder].
 */
class GetAppsReferrerClient private constructor() {

    fun startConnection(listener: GetAppsReferrerStateListener) {
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE)
    }

    fun isReady(): Boolean = false

    fun getInstallReferrer(): GetAppsReferrerDetails =
        throw IllegalStateException("Service not connected. Please start a connection before using the service.")

    fun endConnection() {
    }

    class Builder internal constructor(context: Context) {

        fun build(): GetAppsReferrerClient = GetAppsReferrerClient()
    }

    companion object {

        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
