/*
 * Drives the Go order history model with a repository object that records the pages and
 * cancellations it is asked for and answers at once. Trampoline schedulers make each scheduled
 * request finish before scheduleRequest returns. Each test subscribes to the streams first, then
 * schedules requests and reads the last emitted state.
 */
package ru.ralvodex.friendsclub.domain.shop.go

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDateTime
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrder
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrderItem
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrderResponse
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEstimationType
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPay
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayResult
import ru.ralvodex.friendsclub.domain.entities.orders.Status
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.repository.shop.GoOrderRepository

/**
 * The Go order history: pages are joined, and a cancelled order leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
class GoOrderHistoryModelImplTest {

    /**
     * Each (page, isActive) pair passed to getOrders, in call order, so a test can check both the
     * page numbers and the flag.
     */
    private val pagesAsked = mutableListOf<Pair<Int, Boolean>>()
    /**
     * Ids passed to cancelOrder are added only when the returned Completable is subscribed,
     * because fromAction runs its action on subscription.
     */
    private val cancelled = mutableListOf<Int>()

    /**
     * Builds an order item in which only the id varies, so tests can compare lists by id alone.
     */
    private fun item(id: Int) = GoOrderItem(
        id, "N$id", Status(100, "#000", "new"), MarketPlaceService.ServiceId.go,
        LocalDateTime.of(2024, 5, 1, 10, 0), null, null, OrderEstimationType.NONE
    )

    private val repository = object : GoOrderRepository {
        override fun setOrderEvaluationById(orderId: Int, evaluation: OrderEvaluation) = Completable.complete()
        override fun getOrders(page: Int, isActive: Boolean): Single<GoOrderResponse> {
            pagesAsked += page to isActive
            // Every page holds two orders with ids page*10+1 and page*10+2. Page 1 gives 11 and
            // 12, and page 2 gives 21 and 22.
            return Single.just(GoOrderResponse(Pageable(page, 2, 4), listOf(item(page * 10 + 1), item(page * 10 + 2))))
        }
        // error() throws, so a call that no test expects fails the test.
        override fun fetchOrder(orderId: Int): Single<GoOrder> = error("not asked")
        override fun cancelOrder(orderId: Int): Completable = Completable.fromAction { cancelled += orderId }
        override fun cloneOrder(orderId: Int) = Completable.complete()
        override fun getPaymentMethods(): Single<List<PaymentMethod>> = Single.just(emptyList())
        override fun order(orderPay: OrderPay): Single<OrderPayResult> = error("not asked")
        override fun unbindCard(boundCardId: String): Single<String> = Single.just(boundCardId)
    }

    private val model = GoOrderHistoryModelImpl(
        object : AppSchedulers {
            // Trampoline runs work on the calling thread, so the assertions after scheduleRequest
            // see the finished result.
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        },
        repository
    )

    @Test
    fun nextPageIsAppendedToTheLoadedOne() {
        val orders = model.orders.test()

        model.scheduleRequest(Request.RefreshState(isActive = true))
        model.scheduleRequest(Request.LoadPageByNumber(2, isActive = true))

        // The refresh is expected to ask for page 1, and the explicit request for page 2, both
        // with isActive true.
        assertEquals(listOf(1 to true, 2 to true), pagesAsked)
        assertEquals(listOf(11, 12, 21, 22), orders.values().last().requireContent().orders.map { it.id })
    }

    @Test
    fun cancelledOrderLeavesTheListAndTheCancelEndsInContent() {
        val orders = model.orders.test()
        val cancelStates = model.cancelOrder.test()
        model.scheduleRequest(Request.RefreshState(isActive = false))

        // After the refresh the list holds 11 and 12, so cancelling 11 should leave only 12.
        model.scheduleRequest(Request.CancelOrder(11))

        assertEquals(listOf(11), cancelled)
        assertEquals(listOf(12), orders.values().last().requireContent().orders.map { it.id })
        assertTrue(cancelStates.values().last().isContent)
    }
}
