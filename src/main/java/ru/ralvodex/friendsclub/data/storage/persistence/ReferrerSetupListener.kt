/*
 * Handles Install Referrer connection callbacks on behalf of InstallReferrerPersistenceImpl. After
 * an OK setup it reads the referrer from the persistence's client. If the referrer is a known
 * placeholder it sets KEY_REFERRAL_NOT_AVAILABLE; otherwise it saves the referrer through the
 * persistence, which also logs an analytics event. It then ends the connection. The other handled
 * codes are only logged.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl

import timber.log.Timber

class ReferrerSetupListener(private val persistence: InstallReferrerPersistenceImpl) : InstallReferrerStateListener {

    override fun onInstallReferrerServiceDisconnected() {
        Timber.d("Install Referer service disconnected")
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                // Runs only in the OK branch, so it reads from the persistence's own client after
                // setup has succeeded.
                val referrer = persistence.referrerClient.installReferrer.installReferrer
                // Referrers reported when no real referral source exists
                val shittyEmptyReferrers = arrayOf(
                    "utm_source=(not%20set)&utm_medium=(not%20set)",
                    "utm_source=google-play&utm_medium=organic"
                )
                // An exact string match: "utm_source=google-play&utm_medium=organic" is flagged,
                // but the same pair with an extra parameter or in another order is saved as a real
                // referrer.
                if (referrer in shittyEmptyReferrers) {
                    (persistence.preferences as AndroidAppPreferencesImpl).putBoolean("KEY_REFERRAL_NOT_AVAILABLE", true)
                } else {
                    persistence.installReferrer = referrer
                    persistence.saveReferrer(referrer)
                }
                // Both branches of the OK case end the connection here. Every other response code
                // leaves the client connected.
                persistence.referrerClient.endConnection()
            }
            // Any response code not listed in this when block is ignored without logging.
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> Timber.d("Install Referer service not supported")
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> Timber.d("Install Referer service unavailable")
        }
    }
}
