package ru.ralvodex.friendsclub.domain.shop.orderdetail

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

/**
 * Commands return nothing. Their outcome shows only through the observe streams.
 */
interface OrderDetailModel {
    fun observeOrderDetail(): Observable<LceStateGeneric<*, *>>
    fun observeContentLoading(): Observable<LceStateGeneric<*, *>?>
    fun observePaymentMethods(): Observable<LceStateGeneric<*, *>?>
    fun observeOrderPayed(): Observable<LceStateGeneric<*, *>>
    fun observeCloneToCart(): Observable<LceStateGeneric<*, *>?>
    fun observeOrderEvaluation(): Observable<LceStateGeneric<*, *>?>
    fun observeUnbindCard(): Observable<LceStateGeneric<*, *>?>
    /**
     * Emits the payment method list itself, while observePaymentMethods emits its loading status.
     */
    fun getPaymentMethods(): Observable<List<PaymentMethod>>

    fun fetchPaymentMethods()
    fun payOrder(paymentMethod: PaymentMethod, gPayToken: String?)
    /**
     * Takes an explicit order id, unlike the other commands, which receive no order id.
     */
    fun evaluateOrder(orderId: Int, orderEvaluation: OrderEvaluation)
    fun cloneToCart()
    fun cancelOrder()
    fun unbindCard(id: String)
}
