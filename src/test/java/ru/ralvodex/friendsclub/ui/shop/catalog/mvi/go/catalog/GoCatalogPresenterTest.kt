/*
 * Checks the Go catalogue presenter's handling of a product increment. The presenter gets
 * trampoline schedulers, a real resource reader over the Robolectric application, a real
 * ShopTabRouter and a fixed marketplace config. Every other collaborator is a reflection proxy
 * that returns null. Each case reads the presenter's own initial state through reflection and
 * passes it to processProductIncrementEvent together with a cart copied from ShoppingCart.EMPTY.
 * The returned pair holds the next view state and a command, and the command is null whenever one
 * of the checks stops the increment.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistence
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.catalog.products.ProductPrice
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductMeasureUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.ShopTabRouter
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer.GoProductItemToUiTransformer
import ru.ralvodex.friendsclub.util.AndroidResourceReader

/**
 * Go catalogue: a "+" on a product passes the address, delivery and product-count checks in
 * that order before the cart model is asked to add it.
 */
@RunWith(RobolectricTestRunner::class)
class GoCatalogPresenterTest {

    /**
     * Builds an object of the interface whose every method returns null. A method with a primitive
     * return type would fail, because null cannot be unboxed, so this only suits collaborators
     * that the tested path never calls that way.
     */
    private fun <T> none(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })

    /**
     * The suppression covers the cast to Router<SparRoute, RouteContext>, because the type
     * arguments cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private val presenter = GoCatalogPresenter(
        object : AppSchedulers {
            // Trampoline runs queued work on the calling thread, so anything the presenter
            // schedules finishes inside the call under test.
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        },
        none(ProfileModel::class.java),
        none(DeeplinksModel::class.java),
        none(SparGoCatalogModel::class.java),
        none(CatalogMainModel::class.java),
        none(ShoppingCartCatalogModel::class.java),
        AndroidResourceReader(RuntimeEnvironment.getApplication()),
        none(AnalyticsService::class.java),
        none(PermissionsPersistence::class.java),
        none(Router::class.java) as Router<SparRoute, RouteContext>,
        none(GoProductItemToUiTransformer::class.java),
        none(AddressSuggestModel::class.java),
        ShopTabRouter(),
        object : MarketPlaceConfig {
            // These values only satisfy the interface, and none of the cases reads them.
            override val logo = "Go"
            override var marketPlaceId: String? = null
        }
    )

    /**
     * One measure unit is shared by every product and cart item, so unit differences never affect
     * the limit check.
     */
    private val unit = ProductMeasureUnit(ProductUnitType.PIECES, emptyList())

    /**
     * Only the id varies between products, and the id is what the limit check compares with the
     * cart's items. For example, product(3) is not among items 1 and 2.
     */
    private fun product(id: Int) =
        ProductItem(id, null, unit, "p$id", ProductPrice(null, BigDecimal.TEN), null, false, false, null)

    /**
     * The cart item takes productId as both of its first two arguments and holds a quantity of
     * one. Two of them fill a cart whose productsLimit is 2.
     */
    private fun item(productId: Int) =
        CartItem(productId, productId, "p$productId", unit, null, BigDecimal.ONE, ProductPrice(null, BigDecimal.TEN), true, false)

    /**
     * The last argument is the text the undeliverable case expects in incorrectAddress, "Street
     * 1", not the longer "City, Street 1".
     */
    private val address = ShippingAddress(null, null, null, null, null, null, "City, Street 1", "Street 1")

    // initialState is protected: the presenter's base calls it when a view binds
    private fun initialState() = GoCatalogPresenter::class.java.getDeclaredMethod("initialState")
        .apply { isAccessible = true }.invoke(presenter) as GoCatalogScreen.ViewState

    /**
     * Every call starts from a fresh initial state, so each case sees only the flags that its own
     * cart produces.
     */
    private fun increment(cart: ShoppingCart, productId: Int) =
        presenter.processProductIncrementEvent(initialState(), ProductIncrementEvent(product(productId), cart))

    @Test
    fun incrementChecksAddressThenDeliveryThenProductLimit() {
        // Delivery is available but no address is set. The address prompt appears and there is no
        // command, so the address check comes before the delivery check.
        val noAddress = increment(ShoppingCart.EMPTY.copy(deliveryAvailable = true), 1)
        assertNotNull(noAddress.first.specifyAddressMessage)
        assertNull(noAddress.second)

        // With an address but no delivery, the presenter reports the address's last field and
        // leaves specifyAddressMessage unset.
        val undeliverable = increment(ShoppingCart.EMPTY.copy(shippingAddress = address, deliveryAvailable = false), 1)
        assertEquals("Street 1", undeliverable.first.incorrectAddress)
        assertNull(undeliverable.first.specifyAddressMessage)
        assertNull(undeliverable.second)

        // At the limit a new product is refused, while one already in the cart can still grow.
        val full = ShoppingCart.EMPTY.copy(
            shippingAddress = address,
            deliveryAvailable = true,
            productsLimit = BigDecimal(2),
            items = listOf(item(1), item(2))
        )
        // Products 1 and 2 already fill the limit of 2, so product 3 is refused.
        // tooManyProductsLimit carries the limit itself, 2, as an Int.
        val refused = increment(full, 3)
        assertEquals(2, refused.first.tooManyProductsLimit)
        assertNull(refused.second)

        // Product 2 is already in the full cart, so the limit does not stop it and the command
        // that adds it is produced.
        val allowed = increment(full, 2)
        assertNull(allowed.first.tooManyProductsLimit)
        assertTrue(allowed.second is ProcessProductIncrementCommand)
    }
}
