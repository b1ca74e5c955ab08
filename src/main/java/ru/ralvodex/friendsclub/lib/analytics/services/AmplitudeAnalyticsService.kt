package ru.ralvodex.friendsclub.lib.analytics.services

import android.app.Application
import android.util.Log
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import com.amplitude.api.Utils
import org.json.JSONException
import org.json.JSONObject
import ru.ralvodex.friendsclub.lib.analytics.Event

class AmplitudeAnalyticsService : AnalyticsService
{
    /** Sends a single `$set` user property operation through an Amplitude identify call
     */
    override fun setUserProperty(property: String, value: String)
    {
        val client = amplitudeClient
        val identify = Identify()
        val operations = JSONObject()
        // The same JSONObject is handed to the Identify, so reading identify.a below sees the $set
        // entries added here.
        identify.a = operations
        val usedProperties = HashSet<String>()
        // An empty property adds no entry, so the length check below sends nothing for it.
        if (Utils.isEmptyString(property)) {
            Log.w("com.amplitude.api.Identify",
                "Attempting to perform operation \$set with a null or empty string property, ignoring")
        } else if (value == null) {
            Log.w("com.amplitude.api.Identify",
                "Attempting to perform operation \$set with null value for property $property, ignoring")
        } else if (operations.has("\$clearAll")) {
            Log.w("com.amplitude.api.Identify",
                "This Identify already contains a \$clearAll operation, ignoring operation \$set")
        } else if (usedProperties.contains(property)) {
            Log.w("com.amplitude.api.Identify",
                "Already used property $property in previous operation, ignoring operation \$set")
        } else {
            try {
                if (!operations.has("\$set")) {
                    operations.put("\$set", JSONObject())
                }
                operations.getJSONObject("\$set").put(property, value)
                usedProperties.add(property)
            } catch (e: JSONException) {
                Log.e("com.amplitude.api.Identify", e.toString())
            }
        }

        val userPropertiesOperations = identify.a
        // Nothing is sent when no $set entry was added.
        if (userPropertiesOperations.length() != 0 && client.a("identify()")) {
            client.f("\$identify", null, userPropertiesOperations, System.currentTimeMillis())
        }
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

        val client = amplitudeClient
        val eventType = event.eventName
        val timestamp = System.currentTimeMillis()
        // An empty event name logs an error and the event is dropped.
        val canLog = if (Utils.isEmptyString(eventType)) {
            Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()")
            false
        } else {
            client.a("logEvent()")
        }
        if (canLog) {
            client.f(eventType, map, null, timestamp)
        }
    }

    override fun initialize(application: Application)
    {
        // Locking on the Amplitude class stops two callers from each creating a client for the
        // same instance name in the shared map.
        val client = synchronized(Amplitude::class.java) {
            val instanceName = Utils.d(null)
            val instances = Amplitude.a
            var instance = instances[instanceName] as AmplitudeClient?
            if (instance == null) {
                instance = AmplitudeClient(instanceName)
                instances[instanceName] = instance
            }
            instance
        }
        synchronized(client) {
            client.e(application)
        }
        client.enableForegroundTracking(application)
        // amplitudeClient is lateinit, so any other method called before initialize throws
        // UninitializedPropertyAccessException.
        amplitudeClient = client
    }

    private lateinit var amplitudeClient: AmplitudeClient
}
