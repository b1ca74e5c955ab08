/*
 * Supplies a ShowcaseDataSource wrapped around the injected MiddlewareServer; each get() call
 * returns a new data source that shares the same server instance.
 */
package ru.ralvodex.friendsclub.data.network.di

import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.friendsclub.data.network.datasource.ShowcaseDataSource
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer

class ShowcaseProvider @Inject constructor(
    private val middlewareServer: MiddlewareServer
): Provider<ShowcaseDataSource> {
    override fun get(): ShowcaseDataSource  {
         return ShowcaseDataSource(middlewareServer)
    }
}
