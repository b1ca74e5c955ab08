/*
 * Checks the order detail model and its cart variant. An order repository object logs each call
 * and answers at once. A PaymentRepositoryImpl runs over a proxy API that allows only
 * getPaymentMethods, and a payment requester throws if reached. fetchPaymentMethods loads the
 * order or cart along with the payment methods, and the tests then read the emitted order info and
 * loading states. Cancelling goes through the repository's cancelOrder, and its result is read
 * from observeCancelOrder.
 */
package ru.ralvodex.friendsclub.domain.shop.orderdetail

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.PaymentMethodsResponseNM
import ru.ralvodex.friendsclub.domain.entities.orders.OrderCreation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderDetails
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEstimationType
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderStatus
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Money
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingDateTime
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingTime
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.shop.orderdetail.di.OrderId
import ru.ralvodex.friendsclub.repository.shop.OrderRepository
import ru.ralvodex.friendsclub.repository.shop.PaymentRepositoryImpl
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepository

/**
 * The order screen's model: the order it loads, the amount to pay, and cancelling it.
 */
@RunWith(RobolectricTestRunner::class)
class OrderDetailDomainModelImplTest {

    /**
     * Trampoline schedulers run every chain to the end on the test thread, so the state after a
     * call can be asserted directly. Both models share these schedulers.
     */
    private val schedulers = object : AppSchedulers {
        override val ioScheduler = Schedulers.trampoline()
        override val computationScheduler = Schedulers.trampoline()
        override val mainThreadScheduler = Schedulers.trampoline()
    }

    /**
     * Repository calls recorded as "get <id>" or "cancel <id>" in call order, so a test can check
     * both the method and the order id the model passed.
     */
    private val asked = mutableListOf<String>()

    /**
     * Builds an order with a total of 120.00, a shipping cost of 4.125 and the given discount.
     * Only the id and the discount vary.
     */
    private fun details(id: Int, discount: BigDecimal?) = OrderDetails(
        id = id,
        number = "A-$id",
        datetimeCreate = null,
        totalPrice = BigDecimal("120.00"),
        discountPrice = discount,
        shippingDateTime = ShippingDateTime(LocalDate.of(2024, 5, 1), ShippingTime(LocalTime.NOON, LocalTime.MIDNIGHT)),
        itemsCount = 2,
        shippingMethod = ShippingMethod(ShippingMethodType.COURIER, "courier", BigDecimal("4.125"), true, BigDecimal.ZERO, null),
        replacementOption = ReplacementOption("call", "call me", false),
        currency = Currency.RUB,
        paymentMethod = null,
        statusName = "new",
        customer = Customer("Ann", "+7900", "a@b.c"),
        items = emptyList(),
        statusColor = "#fff",
        statusCode = 150,
        statusType = OrderStatus.NONE,
        estimation = OrderEvaluation(null, null),
        estimationType = OrderEstimationType.NONE
    )

    private val orders = object : OrderRepository {
        override fun setOrderEvaluationById(orderId: Int, evaluation: OrderEvaluation) = Completable.complete()
        override fun getOrderById(orderId: Int): Single<OrderDetails> {
            asked += "get $orderId"
            // Gives a 10.00 discount, so the amount to pay for this order works out to 120.00 -
            // 10.00 + 4.125.
            return Single.just(details(orderId, BigDecimal("10.00")))
        }
        override fun cancelOrder(orderId: Int): Single<OrderDetails> {
            asked += "cancel $orderId"
            // Returns a null discount and status 300. The cancel test then expects the status to
            // pass through and the null discount to come out as BigDecimal.ZERO.
            return Single.just(details(orderId, null).copy(statusCode = 300))
        }
        override fun cloneToCart(orderId: Int) = Completable.complete()
        // error() throws, so reaching this for an existing order fails the test.
        override fun createOrder(): Single<OrderCreation> = error("not an order of a cart")
    }

    /**
     * The proxy implements WestpowerApi at runtime. check() throws IllegalStateException for any
     * method other than getPaymentMethods, which holds the repository to that one endpoint.
     */
    private val payments = PaymentRepositoryImpl(
        Proxy.newProxyInstance(WestpowerApi::class.java.classLoader, arrayOf(WestpowerApi::class.java)) { _, method, _ ->
            check(method.name == "getPaymentMethods") { "unexpected call ${method.name}" }
            // An empty method list is enough, because these tests assert the order and the loading
            // states, not the methods.
            Single.just(PaymentMethodsResponseNM(emptyList()))
        } as WestpowerApi
    )

    /**
     * OrderId(42) fixes the order the model loads and cancels, which is why the log reads "get 42"
     * and "cancel 42".
     */
    private val model = OrderDetailDomainModelImpl(
        OrderId(42), schedulers, payments, orders,
        object : PayOrderRequester {
            // No test here pays, so reaching requestPayment throws and fails the test.
            override fun requestPayment(orderId: Int, paymentMethod: ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod, gPayToken: String?): Single<*> =
                error("no payment here")
        }
    )

    @Test
    fun refreshLoadsTheOrderOfTheScreenAndRoundsTheAmountToPay() {
        val orderInfo = model.observeOrderDetail().test()
        val content = model.observeContentLoading().test()

        // With trampoline schedulers, the order load and the payment method load both complete
        // inside this call.
        model.fetchPaymentMethods()

        assertEquals(listOf("get 42"), asked)
        // 120.00 - 10.00 + 4.125 = 114.125, rounded half-even
        assertEquals(BigDecimal("114.12"), orderInfo.values().single().price)
        // The loading stream is expected to start in loading and end in content once the load
        // succeeds.
        assertTrue(content.values().first().isLoading)
        assertTrue(content.values().last().isContent)
    }

    @Test
    fun cancellingGivesTheCancelledOrderWithAZeroDiscount() {
        val cancelled = model.observeCancelOrder().test()

        model.cancelOrder()

        assertEquals(listOf("cancel 42"), asked)
        val order = cancelled.values().last().requireContent()
        assertEquals(300, order.statusCode)
        // BigDecimal.equals also compares scale, so this expects ZERO with scale 0, and 0.00 would
        // not match.
        assertEquals(BigDecimal.ZERO, order.discountPrice)
    }

    @Test
    fun aCartBeingPaidReadsAsAPayableOrderOfItsTotalLessDiscount() {
        // EMPTY is copied with only the id, total and discount changed, so the expected price is
        // 300 - 20 = 280.
        val cart = ShoppingCart.EMPTY.copy(id = 5, totalPrice = Money(BigDecimal("300")), discountTotalPrice = Money(BigDecimal("20")))
        // A proxy ShoppingCartRepository that allows only loadShoppingCart and returns this cart;
        // any other call throws.
        val carts = Proxy.newProxyInstance(ShoppingCartRepository::class.java.classLoader, arrayOf(ShoppingCartRepository::class.java)) { _, method, _ ->
            check(method.name == "loadShoppingCart") { "unexpected call ${method.name}" }
            Single.just(cart)
        } as ShoppingCartRepository
        // The cart model takes no OrderId. It shares the schedulers, payment repository and order
        // repository with the order model and reads the cart from the proxy instead.
        val cartModel = ShoppingCartDetailDomainModelImpl(schedulers, payments, orders, carts, object : PayOrderRequester {
            override fun requestPayment(orderId: Int, paymentMethod: ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod, gPayToken: String?): Single<*> =
                error("no payment here")
        })
        val orderInfo = cartModel.observeOrderDetail().test()
        val content = cartModel.observeContentLoading().test()

        cartModel.fetchPaymentMethods()

        val order = orderInfo.values().single()
        assertEquals(1001, order.statusCode)
        // Scale counts in BigDecimal.equals, so the price must come out as 280 with scale 0.
        assertEquals(BigDecimal("280"), order.price)
        assertTrue(content.values().last().isContent)
    }
}
