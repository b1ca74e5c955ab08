package ru.ralvodex.friendsclub.lib.analytics.services

import android.app.Application
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import org.json.JSONException
import org.json.JSONObject
import ru.ralvodex.friendsclub.lib.analytics.Event

class AmplitudeAnalyticsService : AnalyticsService
{
    /** Sends a single `$set` user property operation through an Amplitude identify call
     */
    override fun setUserProperty(property: String, value: String)
    {
        // An empty property adds no $set entry, and then nothing is sent.
        amplitudeClient.identify(Identify().set(property, value))
    }

    override fun setUserId(userId: String)
    {
        amplitudeClient.setUserId(userId)
    }

    override fun logEvent(event: Event, properties: Map<String, String>)
    {
        // Properties that JSONObject rejects are dropped one by one. The event is still logged
        // with the rest.
        val map = JSONObject().apply {
            properties.forEach { kvp ->
                try {
                    put(kvp.key, kvp.value)
                } catch (e: JSONException) {
                    // properties that cannot be stored are skipped
                }
            }
        }

        // An empty event name logs an error and the event is dropped.
        amplitudeClient.logEvent(event.eventName, map, null, System.currentTimeMillis(), false)
    }

    override fun initialize(application: Application)
    {
        // getInstance locks on the Amplitude class, so two callers never each create a client for
        // the same instance name.
        val client = Amplitude.getInstance()
        synchronized(client) {
            client.initialize(application, "YOUR_AMPLITUDE_API_KEY")
        }
        client.enableForegroundTracking(application)
        // amplitudeClient is lateinit, so any other method called before initialize throws
        // UninitializedPropertyAccessException.
        amplitudeClient = client
    }

    private lateinit var amplitudeClient: AmplitudeClient
}
