/*
 * Runs PaymentStatusModelImpl over the real OrderRepositoryImpl. Each test supplies the answer of
 * a proxy WestpowerApi for getPaymentOrderStatus, and a ShoppingCartDataSource proxy throws on any
 * call. The cases covered are a refresh that emits loading and then the mapped status keyed by
 * order id, and a server type outside the known ones coming out as UNKNOWN. A third case checks
 * that an API error reaches the results stream as an error state, not as an Rx error.
 */
package ru.ralvodex.friendsclub.domain.shop.paymentstatus

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.data.network.models.orders.OrderPayStatusNM
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayStatus
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayStatusType
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSource
import ru.ralvodex.friendsclub.repository.shop.OrderRepositoryImpl

@RunWith(RobolectricTestRunner::class)
class PaymentStatusModelImplTest {

    private val schedulers = object : AppSchedulers {
        override val ioScheduler: Scheduler = Schedulers.trampoline()
        override val computationScheduler: Scheduler = Schedulers.trampoline()
        override val mainThreadScheduler: Scheduler = Schedulers.trampoline()
    }

    /**
     * Builds a fresh model per test. answer receives the order id the repository passed to the
     * API, so a test can see which order was asked for.
     */
    private fun model(answer: (Int) -> Single<OrderPayStatusNM>): PaymentStatusModelImpl {
        val api = Proxy.newProxyInstance(
            WestpowerApi::class.java.classLoader,
            arrayOf(WestpowerApi::class.java)
        ) { _, method, args ->
            check(method.name == "getPaymentOrderStatus") { "unexpected call ${method.name}" }
            // args[0] is the first argument of getPaymentOrderStatus; the cast expects it to be
            // the Int order id.
            answer(args[0] as Int)
        } as WestpowerApi
        // Every call throws, so the test fails if the status path touches cart data.
        val carts = Proxy.newProxyInstance(
            ShoppingCartDataSource::class.java.classLoader,
            arrayOf(ShoppingCartDataSource::class.java)
        ) { _, method, _ -> error("unexpected call ${method.name}") } as ShoppingCartDataSource
        return PaymentStatusModelImpl(
            schedulers,
            OrderRepositoryImpl(api, carts)
        )
    }

    @Test
    fun refreshGivesLoadingThenTheStatusOfTheOrderAskedFor() {
        val model = model { Single.just(OrderPayStatusNM("PAID", 12.5)) }
        val states = model.paymentStatusStates.test()

        model.requestPaymentStatus(42)

        // paymentStatusStates emits a map from order id to state, and getValue throws if 42 has no
        // entry.
        val last = states.values().last().getValue(42)
        assertTrue(states.values().first().getValue(42).isLoading)
        // The double 12.5 is expected as BigDecimal("12.5") with scale 1, and the string "PAID" as
        // PAID.
        assertEquals(OrderPayStatus(42, BigDecimal("12.5"), OrderPayStatusType.PAID), last.content)
    }

    @Test
    fun unknownServerTypeBecomesUnknown() {
        val model = model { Single.just(OrderPayStatusNM("refunded", 1.0)) }
        val results = model.getPaymentStatusResults.test()

        model.sendRequest(PaymentStatusRequest.RefreshOrderPayStatus(7))

        assertEquals(OrderPayStatusType.UNKNOWN, results.values().last().requireContent().type)
    }

    @Test
    fun failedRequestEndsInAnErrorState() {
        val failure = IllegalStateException("offline")
        val model = model { Single.error(failure) }
        val results = model.getPaymentStatusResults.test()

        model.requestPaymentStatus(3)

        // The failure must arrive as a value that holds the exception, so the stream itself does
        // not end in an error.
        results.assertNoErrors()
        assertEquals(failure, results.values().last().error)
    }
}
