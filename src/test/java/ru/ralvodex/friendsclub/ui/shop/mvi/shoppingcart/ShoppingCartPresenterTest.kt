/*
 * Checks how ShoppingCartPresenter turns a cart into screen state and how its reducer reacts, with
 * no screen running. Collaborators the checks never need are interface proxies. The two item
 * transformers are fixed stubs that copy the id, name and availability. The money formatter is the
 * real one, reading resources from Robolectric's application. The private initialState and reduce
 * are reached by reflection, and each test feeds a built ShoppingCart through
 * bindDefaultLoadingIndicator or reduce. Every cart has a total of 1500 and a discount of 200, so
 * only the minimum passed to cart changes between cases.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreater
import ru.ralvodex.friendsclub.domain.entities.catalog.products.ProductPrice
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductMeasureUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Money
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OverloadItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.util.AndroidResourceReader
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.dialog.UnavailableProductModel
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.CartState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.CheckoutState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.CartItemToProductTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.CartItemToUnavailableProductTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformerImpl

/**
 * The cart's checkout rules: the amount checked against the minimum order, and unavailable items
 * stopping the way to checkout.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartPresenterTest {

    /**
     * Builds a dynamic proxy for interface T. Any method whose return type is String returns
     * "text", and every other method returns null. The reified parameter lets a call site name
     * only the type, as in unused<ResourceReader>().
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.returnType == String::class.java) "text" else null
        } as T

    /**
     * Stub row builder. Only the id, product id, name, current unit type and availability come
     * from the item; every other argument is a fixed placeholder, so assertions can rely only on
     * the copied fields.
     */
    private val toProduct = object : CartItemToProductTransformer {
        override fun invoke(item: CartItem, currency: Currency, overloads: List<OverloadItem>?) = CartState.Product(
            item.id, item.productId, item.name, null, null, false, "1", null, "1", "1", true,
            item.cartProductUnit.currentType, false, 1, item.isAvailable, null
        )
    }

    /**
     * Stub for rows of the unavailable-products dialog. It keeps the item id and name, and the
     * dialog test reads the id.
     */
    private val toUnavailable = object : CartItemToUnavailableProductTransformer {
        override fun invoke(item: CartItem, currency: Currency) = UnavailableProductModel(item.id, null, item.name, "1", "1", "1")
    }

    /**
     * Only the two stubs, MoneyToTextTransformerImpl and Params carry behaviour here; the rest
     * come from unused. MoneyToTextTransformerImpl reads real Android resources, which is why the
     * class runs under RobolectricTestRunner.
     */
    private val presenter = ShoppingCartPresenter(
        unused<Router<SparRoute, RouteContext>>(), unused<ShoppingCartModel>(), unused<DynamicLinksCreater>(),
        unused<ResourceReader>(), unused<AnalyticsService>(), toProduct, MoneyToTextTransformerImpl(AndroidResourceReader(RuntimeEnvironment.getApplication())),
        ShoppingCartScreen.Params(null), toUnavailable, unused<AppSchedulers>()
    )

    /**
     * initialState is private, so it is looked up by name and made accessible before it is
     * invoked. Copying it with isLoading = false gives the loaded screen state that every test
     * binds a cart onto. JUnit 4 builds a new instance for each test, so no test sees another
     * test's state.
     */
    private val loadedState = (ShoppingCartPresenter::class.java.getDeclaredMethod("initialState")
        .apply { isAccessible = true }
        .invoke(presenter) as ShoppingCartScreen.ViewState).copy(isLoading = false)

    /**
     * Calls the private reduce(state, action) and casts the result to the pair of new state and
     * optional command; the cast is unchecked because of type erasure. getDeclaredMethod needs the
     * exact parameter classes, so if reduce's signature changes this throws NoSuchMethodException
     * when the test runs instead of failing to compile.
     */
    @Suppress("UNCHECKED_CAST")
    private fun reduce(state: ShoppingCartScreen.ViewState, action: Action) =
        ShoppingCartPresenter::class.java.getDeclaredMethod("reduce", ShoppingCartScreen.ViewState::class.java, Action::class.java)
            .apply { isAccessible = true }
            .invoke(presenter, state, action) as Pair<ShoppingCartScreen.ViewState, Command<Action>?>

    /**
     * Uses id as both the item id and the product id, names the item "item <id>" and takes the
     * first ProductUnitType. The BigDecimal values are fixed, so availability is the only thing
     * that varies.
     */
    private fun item(id: Int, isAvailable: Boolean) = CartItem(
        id, id, "item $id", ProductMeasureUnit(ProductUnitType.values().first(), emptyList()), null,
        BigDecimal.ONE, ProductPrice(null, BigDecimal.TEN), isAvailable, false
    )

    /**
     * Only minTotalPrice follows the argument. With a total of 1500 and a discount of 200, the
     * amount named in the first test is 1500 − 200 = 1300.
     */
    private fun cart(minimum: String, vararg items: CartItem) = ShoppingCart(
        id = 1,
        currency = Currency.RUB,
        totalPrice = Money(BigDecimal("1500")),
        discountTotalPrice = Money(BigDecimal("200")),
        minTotalPrice = Money(BigDecimal(minimum)),
        items = items.toList(),
        customer = Customer("", "", "")
    )

    @Test
    fun checkoutIsActiveOnlyWhenTheTotalLessDiscountReachesTheMinimum() {
        // 1300 reaches the minimum of 1000, so checkout is Active; productsCount counts the single
        // item.
        val reached = presenter.bindDefaultLoadingIndicator(cart("1000", item(1, true)), loadedState)
        assertTrue(reached.checkoutState is CheckoutState.Available.Active)
        assertEquals(1, reached.productsCount)

        // 1300 is below 1500, so checkout is Inactive, even though the total of 1500 alone equals
        // the minimum.
        val notReached = presenter.bindDefaultLoadingIndicator(cart("1500", item(1, true)), loadedState)
        assertTrue(notReached.checkoutState is CheckoutState.Available.Inactive)
    }

    @Test
    fun checkoutWithUnavailableItemsOpensTheDialogInsteadOfNavigating() {
        // Only item 2 is unavailable, so it is the only entry; the id comes through the
        // toUnavailable stub.
        val state = presenter.bindDefaultLoadingIndicator(cart("1000", item(1, true), item(2, false)), loadedState)
        assertEquals(listOf(2), state.unavailableProducts.map { it.id })

        // Checkout with an unavailable item only raises the dialog flag and returns no command, so
        // no navigation is issued.
        val (afterCheckout, command) = reduce(state, Checkout)
        assertTrue(afterCheckout.isUnavailableProductsDialogVisible)
        assertNull(command)
    }

    @Test
    fun cartUpdatesAreNotBoundWhileTheScreenShowsAnError() {
        // An error that is being shown, set on the loaded state.
        val errorState = loadedState.copy(error = ShoppingCartScreen.ErrorState(true, "failed"))
        // Reducing a cart update against that state leaves cartState null, so the cart is not
        // bound behind the error.
        val (state, _) = reduce(errorState, ShoppingCartUpdated(cart("1000", item(1, true))))
        assertNull(state.cartState)
    }
}
