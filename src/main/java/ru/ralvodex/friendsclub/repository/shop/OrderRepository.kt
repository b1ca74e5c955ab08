package ru.ralvodex.friendsclub.repository.shop

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.orders.OrderCreation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderDetails
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation

/**
 * The orders placed through the delivery shop.
 */
interface OrderRepository {
    fun setOrderEvaluationById(orderId: Int, evaluation: OrderEvaluation): Completable

    fun getOrderById(orderId: Int): Single<OrderDetails>

    /**
     * Emits the order as the server left it after cancelling.
     */
    fun cancelOrder(orderId: Int): Single<OrderDetails>

    /**
     * Puts the order's products into the current cart.
     */
    fun cloneToCart(orderId: Int): Completable

    /**
     * Places an order from the server-side cart.
     */
    fun createOrder(): Single<OrderCreation>
}
