/*
 * Forwards analytics calls to the static AppMetrica SDK. A user property becomes a one-attribute
 * custom string profile, the user id becomes the profile ID, and an event is sent with its
 * properties packed into one JSON string. initialize activates the SDK with the built config and
 * must run before the other methods report anything.
 */
package ru.ralvodex.friendsclub.lib.analytics.services

import android.app.Application
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile
import org.json.JSONException
import org.json.JSONObject
import ru.ralvodex.friendsclub.lib.analytics.Event

class AppmetricaAnalyticsService : AnalyticsService
{
    override fun setUserProperty(property: String, value: String)
    {
        // A fresh profile is built on each call, so properties reach AppMetrica one at a time,
        // never batched.
        val profile = UserProfile.newBuilder()
                .apply(Attribute.customString(property).withValue(value))
                .build()

        AppMetrica.reportUserProfile(profile)
    }

    override fun setUserId(userId: String)
    {
        AppMetrica.setUserProfileID(userId)
    }

    override fun logEvent(event: Event, properties: Map<String, String>)
    {
        // A pair that JSONObject rejects is dropped alone and the rest still go out; an empty map
        // is sent as "{}".
        val map = JSONObject()
            .apply {
                properties.forEach { kvp ->
                    try {
                        put(kvp.key, kvp.value)
                    } catch (e: JSONException) {
                        // properties that cannot be stored are skipped
                    }
                }
            }.toString()
        AppMetrica.reportEvent(event.eventName, map)
    }

    /** Initialize underlying organization-specific analytics engine with [application] instance. This
     * is a required step
     */
    override fun initialize(application: Application)
    {
        // The key comes from the system property named by API_KEY_PROPERTY when it is set, else
        // from the literal default.
        val config = AppMetricaConfig
            .newConfigBuilder(System.getProperty(API_KEY_PROPERTY, "YOUR_APPMETRICA_API_KEY"))
            .withLocationTracking(true)
            .build()

        AppMetrica.activate(application, config)
        AppMetrica.enableActivityAutoTracking(application)
    }

    companion object
    {
        /** Java system property that, when set, gives the API key instead of the one written here. */
        const val API_KEY_PROPERTY = "friendsclub.appmetrica.key"
    }
}
