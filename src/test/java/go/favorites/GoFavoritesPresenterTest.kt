/*
 * Exercises GoFavoritesPresenter's private reduce through reflection, with a small transformer
 * that shows each product's cart quantity and proxies for every other collaborator. loaded builds
 * a favourites response of products 1 and 2, with 3 of product 1 in the cart. It reduces the
 * product list state, then invokes and reduces the follow-up action that step returns. The tests
 * then check the shown quantities and page status, the immediate favourite flip and its rollback
 * on failure, and which LoadPage actions produce a request.
 */
package go.favorites

import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.catalog.products.ProductPrice
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.toCartItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductMeasureUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.favorite.FavoriteResponse
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.entities.PageStatus
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer.GoProductItemToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.models.GoProductItemUi

/**
 * The Go favourites reducer: the favourites list joined with the cart, the favourite toggle, and
 * which further pages are requested.
 */
class GoFavoritesPresenterTest {

    /**
     * Void methods return null and String methods return "text", so logging and text lookups pass;
     * any other method throws with its name.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            when (method.returnType) {
                Void.TYPE -> null
                String::class.java -> "text"
                else -> throw UnsupportedOperationException(method.name)
            }
        } as T

    // Shows the cart quantity of each product, as the real transformer does with more formatting.
    private val toUi = object : GoProductItemToUiTransformer {
        // The quantity is the cart entry's for the product id, or 0 when the product is not in the
        // cart or there is no map, as a plain string: 3 for product 1, 0 for product 2.
        override fun invoke(product: ProductItem, cartItems: Map<Int, CartItem>?) = GoProductItemUi(
            product, product.name, null, null, "", (cartItems?.get(product.id)?.quantity ?: BigDecimal.ZERO).toPlainString(),
            true, false, "", null, false, false
        )
    }

    private val presenter = GoFavoritesPresenter(
        unused<AppSchedulers>(), unused<ShoppingCartCatalogModel>(), unused<SparGoCatalogModel>(),
        unused<ResourceReader>(), unused<AnalyticsService>(), unused<Router<SparRoute, RouteContext>>(),
        unused<AddressSuggestModel>(), toUi, unused<FavoritesModel>(), unused<MarketPlaceConfig>()
    )

    /**
     * initialState is private and read by reflection.
     */
    private val initialState = GoFavoritesPresenter::class.java.getDeclaredMethod("initialState")
        .apply { isAccessible = true }
        .invoke(presenter) as GoFavoritesScreen.ViewState

    /**
     * reduce is private; its result pairs the new state with an optional function that yields the
     * next action, and the tests treat a non-null function as a request.
     */
    @Suppress("UNCHECKED_CAST")
    private fun reduce(state: GoFavoritesScreen.ViewState, action: ScreenAction) =
        GoFavoritesPresenter::class.java
            .getDeclaredMethod("reduce", GoFavoritesScreen.ViewState::class.java, ScreenAction::class.java)
            .apply { isAccessible = true }
            .invoke(presenter, state, action) as Pair<GoFavoritesScreen.ViewState, (() -> ScreenAction?)?>

    /**
     * Favourite by default, priced at 10.
     */
    private fun product(id: Int, favorite: Boolean = true) = ProductItem(
        id, null, ProductMeasureUnit(ProductUnitType.PIECES, emptyList()), "item $id",
        ProductPrice(null, BigDecimal.TEN), null, false, favorite, null
    )

    private fun loaded(pageable: Pageable): GoFavoritesScreen.ViewState {
        val favorites = LceStateGeneric.content(FavoriteResponse(listOf(product(1), product(2)), pageable))
        val cart = ShoppingCart.EMPTY.copy(items = listOf(product(1).toCartItem(BigDecimal(3))))
        val list = GoProductListTransformer.transform(favorites, cart, toUi)
        val (state, next) = reduce(initialState, ProductListState(list))
        // Both !! fail the test if the product list state gives no follow-up or the follow-up
        // yields no action.
        return reduce(state, next!!()!!).first
    }

    @Test
    fun favouritesAreShownWithTheirCartQuantities() {
        val state = loaded(Pageable(1, 20, 2))

        assertFalse(state.initialLoading)
        assertEquals(listOf("3", "0"), state.productListUiState!!.productListUi.map { it.quantity })
        // Pageable(1, 20, 2) ends in a loaded page state.
        assertEquals(PageStatus.LOADED, state.pageState!!.pageStatus)
    }

    @Test
    fun favouriteToggleShowsAtOnceAndAFailureIsReported() {
        // The flag flips before any request result: product 2 goes from true to false, and a
        // request function is returned.
        val (toggled, request) = reduce(loaded(Pageable(1, 20, 2)), ProductFavoriteButton(product(2)))
        assertEquals(listOf(true, false), toggled.productListUiState!!.productListUi.map { it.product.isFavorite })
        assertNotNull(request)

        // An error result for product 2 sets its flag back to true, and the message is handed out
        // once through the oneshot.
        val failed = reduce(toggled, SetFavoriteState(LceStateGeneric(false, 2 to true, "no network"))).first
        assertEquals(listOf(true, true), failed.productListUiState!!.productListUi.map { it.product.isFavorite })
        assertEquals("no network", failed.oneshot!!.consume())
    }

    @Test
    fun furtherPageIsRequestedOnlyWhenOneIsLeftAndNoneIsLoading() {
        val state = loaded(Pageable(1, 20, 40))

        // With Pageable(1, 20, 40) only LoadPage(2) yields a request; LoadPage(1) does not, nor
        // does LoadPage(2) while a next page is loading, nor LoadPage(3) from Pageable(2, 20, 40).
        assertNotNull(reduce(state, LoadPage(2)).second)
        assertNull(reduce(state, LoadPage(1)).second)
        val loading = reduce(state, NextPageLoadingState(LceStateGeneric.loading<Unit>())).first
        assertNull(reduce(loading, LoadPage(2)).second)
        assertNull(reduce(loaded(Pageable(2, 20, 40)), LoadPage(3)).second)
    }
}
