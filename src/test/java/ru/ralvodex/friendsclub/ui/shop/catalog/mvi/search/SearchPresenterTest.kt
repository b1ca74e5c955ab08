/*
 * Tests SearchPresenter's public next-page and increment reducers, called directly from its
 * initial state, which is read through reflection. Collaborators are proxies that answer getString
 * with "text" and throw otherwise, so a reducer that reaches a model fails the case. Here the
 * increment action carries a shipping method type instead of a cart, and the checks concern the
 * user's age and pickup.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search

import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.catalog.products.ProductPrice
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductMeasureUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.entities.PageStatus
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer

/**
 * The search reducer's rules: which further pages are requested, and when alcohol goes to the cart.
 */
class SearchPresenterTest {

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name == "getString") "text" else throw UnsupportedOperationException(method.name)
        } as T

    private val presenter = SearchPresenter(
        SearchScreen.Params(null), unused<AppSchedulers>(), unused<ProfileModel>(),
        unused<Router<SparRoute, RouteContext>>(), unused<ResourceReader>(), unused<SearchMainModel>(),
        unused<ShoppingCartCatalogModel>(), unused<SearchResponseToUiTransformer>(), unused<AnalyticsService>(),
        unused<UserProfileAndMajorityToUiTransformer>()
    )

    private val initialState = SearchPresenter::class.java.getDeclaredMethod("initialState")
        .apply { isAccessible = true }
        .invoke(presenter) as SearchScreen.ViewState

    /**
     * The seventh argument is the flag the alcohol rules read. Everything else stays fixed between
     * the alcohol and non-alcohol products.
     */
    private fun product(isAlcohol: Boolean) = ProductItem(
        7, null, ProductMeasureUnit(ProductUnitType.PIECES, emptyList()), "wine",
        ProductPrice(null, BigDecimal.TEN), null, isAlcohol, false, null
    )

    @Test
    fun furtherPageIsRequestedOnlyPastTheLoadedOneAndWhileNothingLoads() {
        // This presenter keeps paging in pagedListState. The same Pageable(1, 30, 100) with LOADED
        // allows only page 2.
        val loaded = initialState.copy(pagedListState = PagedListState(Pageable(1, 30, 100), PageStatus.LOADED))

        assertNotNull(presenter.processSearchNextPage(loaded, ScreenAction.SearchNextPage("milk", 2)).second)
        assertNull(presenter.processSearchNextPage(loaded, ScreenAction.SearchNextPage("milk", 1)).second)
        // A load in PROGRESS blocks any further request.
        val loading = loaded.copy(pagedListState = PagedListState(Pageable(1, 30, 100), PageStatus.PROGRESS))
        assertNull(presenter.processSearchNextPage(loading, ScreenAction.SearchNextPage("milk", 2)).second)
        // Page 5 is refused when the state holds page 4, the page this test treats as the last.
        val lastPage = loaded.copy(pagedListState = PagedListState(Pageable(4, 30, 100), PageStatus.LOADED))
        assertNull(presenter.processSearchNextPage(lastPage, ScreenAction.SearchNextPage("milk", 5)).second)
    }

    @Test
    fun alcoholIsAddedOnlyForAnAdultPickingUpHimself() {
        // Only the age state changes, so the shipping method decides between the first two calls.
        val adult = initialState.copy(userAgeValidationState = UserAgeValidationState.Adult)

        // An adult ordering alcohol by courier gets the delivery restriction shown and no command.
        val (courierState, courierCommand) = presenter.processProductIncrementEvent(
            adult, ScreenAction.ProductIncrementEvent(product(true), ShippingMethodType.COURIER)
        )
        assertNull(courierCommand)
        assertTrue(courierState.deliveryRestrictionState.isVisible)

        // The same adult picking up in person gets a command that adds the product.
        val (_, selfCommand) = presenter.processProductIncrementEvent(
            adult, ScreenAction.ProductIncrementEvent(product(true), ShippingMethodType.SELF)
        )
        assertNotNull(selfCommand)

        // initialState's age state is left unchanged and is not Adult. The age dialog opens with
        // no negative button, even for self pickup.
        val (minorState, minorCommand) = presenter.processProductIncrementEvent(
            initialState, ScreenAction.ProductIncrementEvent(product(true), ShippingMethodType.SELF)
        )
        assertNull(minorCommand)
        assertTrue(minorState.ageRestrictionDialogState.isVisible)
        assertNull(minorState.ageRestrictionDialogState.negativeButtonText)
    }
}
