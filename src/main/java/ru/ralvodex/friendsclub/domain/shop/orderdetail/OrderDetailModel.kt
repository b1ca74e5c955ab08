/*
 * Declares the order detail contract as two groups: observe streams that emit data and
 * per-operation loading states, and command methods that start work. The commands return nothing,
 * so any outcome can reach callers only through the streams. For example, the String id given to
 * unbindCard has the same type as observeUnbindCard's content.
 */
package ru.ralvodex.friendsclub.domain.shop.orderdetail

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderInfo
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

interface OrderDetailModel {
    fun observeOrderDetail(): Observable<OrderInfo>
    fun observeContentLoading(): Observable<LceStateGeneric<Unit, Throwable>>
    /**
     * Emits only loading progress, with Unit as content; the payment method list itself comes from
     * getPaymentMethods.
     */
    fun observePaymentMethods(): Observable<LceStateGeneric<Unit, Throwable>>
    fun observeOrderPayed(): Observable<LceStateGeneric<OrderPaymentState, Throwable>>
    fun observeCloneToCart(): Observable<LceStateGeneric<Unit, Throwable>>
    fun observeCancelOrder(): Observable<LceStateGeneric<OrderInfo, Throwable>>
    fun observeOrderEvaluation(): Observable<LceStateGeneric<OrderEvaluation, Throwable>>
    /**
     * Loading and content carry the id of the card being unbound.
     */
    fun observeUnbindCard(): Observable<LceStateGeneric<String, Throwable>>
    fun getPaymentMethods(): Observable<List<PaymentMethod>>

    fun fetchPaymentMethods()
    fun payOrder(paymentMethod: PaymentMethod, gPayToken: String?)
    /**
     * Takes an explicit orderId, unlike cloneToCart and cancelOrder, which take no id.
     */
    fun evaluateOrder(orderId: Int, orderEvaluation: OrderEvaluation)
    fun cloneToCart()
    fun cancelOrder()
    fun unbindCard(id: String)
}
