package ru.ralvodex.friendsclub.lib.analytics.services

import android.app.Application
import ru.ralvodex.friendsclub.lib.analytics.Event

/** Base interface for all analytics engines
 */
interface AnalyticsService
{
    /** Add user property
     *
     * @param [property] name of the user property
     * @param [value] value of the user property
     */
    fun setUserProperty(property: String, value: String)

    /** Add user id
     *
     * @param [userId] user's id
     */
    fun setUserId(userId: String)

    /** Log event without arguments
     *
     * @param [event] event identifier taken from [Event] set
     */
    fun logEventWithoutProperties(event: Event) {
        // Passes an empty map, so implementations only handle the two-argument form and never get
        // a null property map. Overriding logEvent changes this path too.
        logEvent(event, mapOf())
    }

    /** Generic log event
     *
     * @param [event] event identifier taken from [Event] set
     * @param [properties] event properties dictionary
     */
    fun logEvent(event: Event, properties: Map<String, String>)

    /** Initialize underlying organization-specific analytics engine with [application] instance. This
     * is a required step
     */
    fun initialize(application: Application)
}
