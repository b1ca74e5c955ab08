/*
 * Supplies AnalyticsService by wrapping the injected SparApplication in a MainAnalyticsService.
 * get builds a new instance on each call, and nothing is cached here.
 */
package ru.ralvodex.friendsclub.modules

import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.friendsclub.SparApplication
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.lib.analytics.services.MainAnalyticsService

class AnalyticsServiceProvider @Inject constructor(
        val sparApplication: SparApplication
) : Provider<AnalyticsService> {

    override fun get(): AnalyticsService {
        return MainAnalyticsService(sparApplication)
    }
}
