package ru.ralvodex.friendsclub.repository.shop

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrder
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrderResponse
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPay
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayResult
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

/**
 * The orders placed through the Go shops.
 */
interface GoOrderRepository {
    fun setOrderEvaluationById(orderId: Int, evaluation: OrderEvaluation): Completable

    /**
     * One page (from 1) of the active or the finished orders.
     */
    fun getOrders(page: Int, isActive: Boolean): Single<GoOrderResponse>

    fun fetchOrder(orderId: Int): Single<GoOrder>

    fun cancelOrder(orderId: Int): Completable

    /**
     * Puts the order's products into the current cart.
     */
    fun cloneOrder(orderId: Int): Completable

    fun getPaymentMethods(): Single<List<PaymentMethod>>

    fun order(orderPay: OrderPay): Single<OrderPayResult>

    /**
     * Emits the id of the unbound card.
     */
    fun unbindCard(boundCardId: String): Single<String>
}
