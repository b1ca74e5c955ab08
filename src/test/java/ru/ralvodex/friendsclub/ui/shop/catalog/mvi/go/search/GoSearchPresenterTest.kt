/*
 * Exercises GoSearchPresenter's private reduce through reflection, starting from its private
 * initialState. Every collaborator is a proxy that answers String-returning methods with "text"
 * and throws UnsupportedOperationException for anything else. Any case that makes reduction reach
 * a model or router therefore fails loudly instead of passing quietly. Commands are only checked
 * for null and are never run.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search

import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.catalog.products.ProductPrice
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.toCartItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductMeasureUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.entities.PageStatus
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer.GoProductItemToUiTransformer

/**
 * The Go search reducer's rules: which further pages are requested, and which checks an increment
 * passes before it reaches the cart.
 */
class GoSearchPresenterTest {

    /**
     * Reified T gives the interface class to Proxy. Answering "text" lets the presenter build
     * state strings, and the exception names the method that was called unexpectedly.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.returnType == String::class.java) "text" else throw UnsupportedOperationException(method.name)
        } as T

    private val presenter = GoSearchPresenter(
        GoSearchScreen.Params(null), unused<AppSchedulers>(), unused<Router<SparRoute, RouteContext>>(),
        unused<ResourceReader>(), unused<SearchMainModel>(), unused<SparGoCatalogModel>(),
        unused<ShoppingCartCatalogModel>(), unused<GoProductItemToUiTransformer>(), unused<AnalyticsService>(),
        unused<AddressSuggestModel>(), unused<MarketPlaceConfig>()
    )

    /**
     * Kotlin initializes properties in declaration order, so this must stay below presenter or it
     * would invoke on null.
     */
    private val initialState = GoSearchPresenter::class.java.getDeclaredMethod("initialState")
        .apply { isAccessible = true }
        .invoke(presenter) as GoSearchScreen.ViewState

    /**
     * The declared method is looked up with its exact parameter classes. The command half of the
     * pair is typed Any? because the cases only test whether it is null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun reduce(state: GoSearchScreen.ViewState, action: ScreenAction) =
        GoSearchPresenter::class.java
            .getDeclaredMethod("reduce", GoSearchScreen.ViewState::class.java, ScreenAction::class.java)
            .apply { isAccessible = true }
            .invoke(presenter, state, action) as Pair<GoSearchScreen.ViewState, Any?>

    private val product = ProductItem(
        7, null, ProductMeasureUnit(ProductUnitType.PIECES, emptyList()), "milk",
        ProductPrice(null, BigDecimal.TEN), null, false, false, null
    )

    /**
     * The last field, "Street 1", is what the no-delivery case expects to see as incorrectAddress.
     */
    private val address = ShippingAddress(null, null, "1", null, null, null, "Street 1", "Street 1")

    @Test
    fun furtherPageIsRequestedOnlyPastTheLoadedOneAndWhileNothingLoads() {
        // This state records page 1 as loaded with status LOADED, the state from which a next page
        // may be requested.
        val loaded = initialState.copy(pageState = PagedListState(Pageable(1, 30, 100), PageStatus.LOADED))

        // Asking for page 2 after page 1 yields a load command, while asking for page 1 again
        // yields none.
        assertNotNull(reduce(loaded, ScreenAction.SearchNextPage("milk", 2)).second)
        assertNull(reduce(loaded, ScreenAction.SearchNextPage("milk", 1)).second)
        // While the status is PROGRESS, even the valid page 2 is not requested, so two loads never
        // overlap.
        val loading = loaded.copy(pageState = PagedListState(Pageable(1, 30, 100), PageStatus.PROGRESS))
        assertNull(reduce(loading, ScreenAction.SearchNextPage("milk", 2)).second)
        // From the state that holds page 4, which this test treats as the last one, page 5
        // produces no command.
        val lastPage = loaded.copy(pageState = PagedListState(Pageable(4, 30, 100), PageStatus.LOADED))
        assertNull(reduce(lastPage, ScreenAction.SearchNextPage("milk", 5)).second)
    }

    @Test
    fun incrementNeedsAnAddressThenDeliveryThenRoomInTheCart() {
        // ShoppingCart.EMPTY has no shipping address, so the first check stops the increment and
        // sets the address dialog text.
        val noAddress = reduce(initialState, ScreenAction.ProductIncrementEvent(product, ShoppingCart.EMPTY))
        assertNotNull(noAddress.first.specifyAddressDialogText)
        assertNull(noAddress.second)

        // This cart gains only an address. The next check to fail is delivery, which shows the
        // address as incorrect.
        val withAddress = ShoppingCart.EMPTY.copy(shippingAddress = address)
        val noDelivery = reduce(initialState, ScreenAction.ProductIncrementEvent(product, withAddress))
        assertEquals("Street 1", noDelivery.first.incorrectAddress)
        assertNull(noDelivery.second)

        // Product 8 goes into the cart with a quantity of one, which fills a productsLimit of one.
        val other = product.copy(id = 8)
        val full = withAddress.copy(
            deliveryAvailable = true, productsLimit = BigDecimal.ONE, items = listOf(other.toCartItem(BigDecimal.ONE))
        )
        // Product 7 is not in the full cart, so it is refused with skuOverspending equal to the
        // limit, 1.
        val overloaded = reduce(initialState, ScreenAction.ProductIncrementEvent(product, full))
        assertEquals(1, overloaded.first.skuOverspending)
        assertNull(overloaded.second)

        // Product 8 is already in the cart, so it passes all three checks and gets a command.
        assertNotNull(reduce(initialState, ScreenAction.ProductIncrementEvent(other, full)).second)
    }
}
