/*
 * Passes every analytics call to each service in its list, in list order. Construction runs
 * initialize, which adds the AppMetrica service and then initializes all three.
 */
package ru.ralvodex.friendsclub.lib.analytics.services

import android.app.Application
import ru.ralvodex.friendsclub.lib.analytics.Event

class MainAnalyticsService(application: Application) : AnalyticsService
{
    private val services = arrayListOf<AnalyticsService>(
        AmplitudeAnalyticsService(),
        FirebaseAnalyticsService()
    )

    override fun setUserProperty(property: String, value: String)
    {
        services.forEach { service ->
            service.setUserProperty(property, value)
        }
    }

    override fun setUserId(userId: String)
    {
        services.forEach { service ->
            service.setUserId(userId)
        }
    }

    override fun logEvent(event: Event, properties: Map<String, String>)
    {
        services.forEach { service ->
            service.logEvent(event, properties)
        }
    }

    override fun initialize(application: Application)
    {
        services.add(AppmetricaAnalyticsService())

        services.forEach { service ->
            service.initialize(application)
        }
    }

    // This block sits after the services declaration because Kotlin runs initializers in order;
    // placed earlier, services would still be null here.
    init
    {
        initialize(application)
    }
}
