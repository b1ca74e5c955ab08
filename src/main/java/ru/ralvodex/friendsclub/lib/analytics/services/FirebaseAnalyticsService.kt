/*
 * Sends analytics calls to Firebase Analytics and copies the user id and properties into
 * Crashlytics, so crash reports carry the same user data. Event properties travel as string extras
 * in a Bundle.
 */
package ru.ralvodex.friendsclub.lib.analytics.services

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.ralvodex.friendsclub.lib.analytics.Event

class FirebaseAnalyticsService : AnalyticsService
{
    override fun setUserProperty(property: String, value: String)
    {
        analytics.setUserProperty(property, value)
        crashlytics.value.setCustomKey(property, value)
    }

    override fun setUserId(userId: String)
    {
        analytics.setUserId(userId)
        crashlytics.value.setUserId(userId)
    }

    override fun logEvent(event: Event, properties: Map<String, String>)
    {
        val bundle = Bundle().apply {
            properties.forEach { (key, value) ->
                putString(key, value)
            }
        }

        analytics.logEvent(event.eventName, bundle)
    }

    override fun initialize(application: Application)
    {
        // initialize must run before the other methods, because they read the lateinit analytics
        // field, which throws until it is set.
        analytics = FirebaseAnalytics.getInstance(application)
    }

    private lateinit var analytics: FirebaseAnalytics

    // Crashlytics is fetched on first use, not at construction.
    private val crashlytics = lazy {
        FirebaseCrashlytics.getInstance()
    }
}
