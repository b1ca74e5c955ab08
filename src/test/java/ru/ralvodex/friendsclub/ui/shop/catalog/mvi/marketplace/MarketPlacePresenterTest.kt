/*
 * Tests two MarketPlacePresenter reducers, called directly with a hand-built loading state. Every
 * collaborator is a proxy that throws on every call, except ShopTabRouter, so reduction must not
 * touch any of them. Commands are only checked for null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace

import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.main.RProcModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.ui.routing.ShopTabRouter

/**
 * The marketplace reducer: a failed catalog load ends loading with its message, and only known
 * services lead anywhere.
 */
class MarketPlacePresenterTest {

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    private val presenter = MarketPlacePresenter(
        unused<AppSchedulers>(), unused<ResourceReader>(), unused<Router<Route, RouteContext>>(), ShopTabRouter(),
        unused<SparGoCatalogModel>(), unused<RProcModel>(), unused<DeeplinksModel>()
    )

    /**
     * This is the starting state for both cases: loading, with no services and no error.
     */
    private val loading = MarketPlaceScreen.ViewState(isLoading = true, services = null, error = null)

    @Test
    fun failedCatalogStopsLoadingAndShowsItsMessageOnce() {
        // An error result with a String payload. "offline" is the message the state must carry
        // afterwards.
        val failed = LceStateGeneric.error<Any, String>("offline")
        val (state, command) = presenter.processCatalogState(loading, ScreenAction.CatalogState(failed))

        assertFalse(state.isLoading)
        // The error is stored in a wrapper whose content holds the message, and loading is
        // switched off at the same time.
        assertEquals("offline", state.error?.content)
        assertNull(command)
    }

    @Test
    fun onlyAKnownServiceOpensSomething() {
        // An unrecognised service name produces no command, while "online" does. Both calls use
        // the same second argument.
        assertNull(presenter.processServiceSelected(loading, ScreenAction.ServiceSelected("unknown-shop", true)).second)
        assertNotNull(presenter.processServiceSelected(loading, ScreenAction.ServiceSelected("online", true)).second)
    }
}
