/*
 * Drives ShoppingCartCatalogModelImpl with the real quantity changer and formatter, trampoline
 * schedulers and an OverloadPersistenceImpl. The cart repository and analytics are proxies that
 * answer only observeShoppingCart and fail on anything else. The test first hands the model an
 * empty loaded cart through updateShoppingCartState. It then presses plus and minus on a product
 * and reads each changed cart from shoppingCartChanges. Two increments are expected to give one
 * item of quantity 2, and two decrements from there remove it.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart.product

import android.app.Application
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.storage.persistence.OverloadPersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.catalog.products.ProductPrice
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductMeasureUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityChangerImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityFormatterImpl
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepository

/**
 * The catalog's +/- buttons on a loaded cart: the model changes the cart it holds, step by step
 * of the product's unit, without a server round trip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShoppingCartCatalogModelImplTest {

    /**
     * Trampoline schedulers run each change on the test thread, so the cart after each call can be
     * read right away.
     */
    private val schedulers = object : AppSchedulers {
        override val ioScheduler: Scheduler = Schedulers.trampoline()
        override val computationScheduler: Scheduler = Schedulers.trampoline()
        override val mainThreadScheduler: Scheduler = Schedulers.trampoline()
    }

    /**
     * The minimum and the step are both 1, so two pluses are expected to reach 2 and the cap of 3
     * is never hit.
     */
    private val pieces = ProductUnit(
        maxQuantity = BigDecimal("3"),
        minQuantity = BigDecimal("1"),
        step = BigDecimal("1"),
        type = ProductUnitType.PIECES,
        weightByStep = BigDecimal("0.5")
    )

    /**
     * The product's measure holds only the pieces unit, with PIECES current. Its id 7 is what the
     * cart item is expected to carry.
     */
    private val milk = ProductItem(
        id = 7,
        image = null,
        measureUnit = ProductMeasureUnit(ProductUnitType.PIECES, listOf(pieces)),
        name = "milk",
        price = ProductPrice(null, BigDecimal("89.90")),
        promotionTag = null,
        isAlcohol = false,
        isFavorite = false,
        rating = null
    )

    /**
     * Nothing on this path goes to the server or analytics: any call but the cart stream that the
     * model opens when it is made fails the test.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ ->
        if (method.name == "observeShoppingCart") Observable.never<ShoppingCartLive>()
        else throw AssertionError("unexpected call ${method.name}")
    } as T

    /**
     * Returns a new model on each call, so the test starts with no cart state.
     */
    private fun model() = ShoppingCartCatalogModelImpl(
        QuantityChangerImpl(QuantityFormatterImpl()),
        schedulers,
        unused<ShoppingCartRepository>(),
        unused<AnalyticsService>(),
        OverloadPersistenceImpl()
    )

    @Test
    fun plusAddsTheProductAtOneStepAndMinusAtTheMinimumTakesItOut() {
        val model = model()
        val carts = model.shoppingCartChanges.test()
        // The repository's cart stream never emits, so the cart state the model works on comes
        // from this call.
        model.updateShoppingCartState(ShoppingCartLive.Data(ShoppingCart.EMPTY))

        model.incrementProduct(milk)
        model.incrementProduct(milk)
        // items is nullable, so the !! fails the test if the emitted cart has no item list.
        val twoPieces = carts.values().last().items!!.single()
        assertEquals(7, twoPieces.productId)
        assertEquals(BigDecimal("2"), twoPieces.quantity)

        model.decrementProduct(milk)
        // The first minus takes 2 down to the minimum of 1. The second, at the minimum, is
        // expected to remove the item and leave an empty list.
        model.decrementProduct(milk)
        assertTrue(carts.values().last().items!!.isEmpty())
    }
}
