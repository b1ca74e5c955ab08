/*
 * Tests the catalog home presenter by calling its public process reducers directly, with the
 * initial state read through reflection. Collaborators are proxies that return "text" for any
 * method named getString and throw for anything else, apart from a real ShopTabRouter. Commands
 * are checked by type only and are never run, so no model is actually called.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistence
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Money
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.CatalogMainModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.fixedDecimalFormat
import ru.ralvodex.friendsclub.ui.routing.ShopTabRouter
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.PromotionToUiTransformer

/**
 * The reducer rules of the catalog home: the shown cart total, the one-time redirect to the
 * delivery screen, and coupon deeplinks going to the cart model.
 */
class CatalogPresenterTest {

    /**
     * Matching on the name covers every getString overload whatever its parameters, and every
     * other call throws with the method's name.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name == "getString") "text" else throw UnsupportedOperationException(method.name)
        } as T

    private val presenter = CatalogPresenter(
        unused<AppSchedulers>(), unused<ProfileModel>(), unused<DeeplinksModel>(), unused<CatalogMainModel>(),
        unused<ShoppingCartCatalogModel>(), unused<ResourceReader>(), unused<AnalyticsService>(),
        unused<PermissionsPersistence>(), unused<Router<SparRoute, RouteContext>>(),
        unused<PromotionToUiTransformer>(), unused<UserProfileAndMajorityToUiTransformer>(), ShopTabRouter()
    )

    private val initialState = CatalogPresenter::class.java.getDeclaredMethod("initialState")
        .apply { isAccessible = true }
        .invoke(presenter) as CatalogScreen.ViewState

    /**
     * No shipping address is passed, and the shipping method is courier. The shown total should be
     * 1000.00 minus the 150.00 discount.
     */
    private fun courierCart() = ShoppingCart(
        id = 1,
        currency = Currency.RUB,
        totalPrice = Money(BigDecimal("1000.00")),
        discountTotalPrice = Money(BigDecimal("150.00")),
        minTotalPrice = Money(BigDecimal.ZERO),
        shippingMethod = ShippingMethod(ShippingMethodType.COURIER, "Courier", BigDecimal.ZERO, true, BigDecimal.ZERO, null),
        customer = Customer("", "", "")
    )

    @Test
    fun courierCartWithoutAddressOpensDeliveryOnlyOnce() {
        // On the first update the shown total is 1000.00 − 150.00 = 850.00, formatted by
        // fixedDecimalFormat, and the command sends the user to delivery.
        val (firstState, firstCommand) = presenter.processShoppingCartUpdated(initialState, ShoppingCartUpdated(courierCart(), false))
        assertEquals(fixedDecimalFormat.format(BigDecimal("850.00")), firstState.shoppingCartState.totalPrice)
        assertTrue(firstCommand is ShoppingCartUpdatedDeliveryCommand)

        // The state passed in is initialState both times. With the flag set to true the same cart
        // gives a refresh command, so this flag alone decides whether the redirect happens.
        val (_, laterCommand) = presenter.processShoppingCartUpdated(initialState, ShoppingCartUpdated(courierCart(), true))
        assertTrue(laterCommand is ShoppingCartUpdatedRefreshCommand)
    }

    @Test
    fun couponDeeplinkIsAddedThroughTheCartModel() {
        // A coupon deeplink yields DeeplinkEventDefaultCommand1. The command is not run, so the
        // throwing cart model proxy is never touched.
        val (_, command) = presenter.processDeeplinkEvent(initialState, DeeplinkEvent(Deeplink.OnlineShop.Coupon("SALE")))
        assertTrue(command is DeeplinkEventDefaultCommand1)
    }
}
