/*
 * Keeps the install referrer both in memory and in preferences under KEY_INSTALL_REFERRER, and
 * owns the Install Referrer client that ReferrerSetupListener reads from. saveReferrer logs an
 * analytics event, then stores the id in both places. clearReferrer drops both copies and logs the
 * removal result.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import android.content.Context

import com.android.installreferrer.api.InstallReferrerClient

import javax.inject.Inject

import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService

import timber.log.Timber

class InstallReferrerPersistenceImpl @Inject constructor(
    @ApplicationContext context: Context,
    val preferences: AppPreferences,
    val analyticsService: AnalyticsService
) : InstallReferrerPersistence {
    /**
     * Null until saveReferrer runs and again after clearReferrer; construction does not load it
     * from preferences.
     */
    var installReferrer: String? = null
    /**
     * Built once per instance from the injected application context; building it does not open a
     * connection.
     */
    val referrerClient: InstallReferrerClient = InstallReferrerClient.newBuilder(context).build()

    fun clearReferrer() {
        installReferrer = null
        // The cast throws ClassCastException unless preferences is an AndroidAppPreferencesImpl at
        // runtime; saveReferrer relies on the same cast.
        val result = (preferences as AndroidAppPreferencesImpl).remove("KEY_INSTALL_REFERRER")
        Timber.tag("Referral flow testing")
        Timber.i("Clear referrer result $result")
    }

    fun saveReferrer(id: String) {
        analyticsService.logEventWithoutProperties(Event.EVENT_REFFERAL_TRANSITION)
        Timber.tag("Referral flow testing")
        Timber.i("Saving referrer")
        installReferrer = id
        (preferences as AndroidAppPreferencesImpl).putString("KEY_INSTALL_REFERRER", id)
    }
}
