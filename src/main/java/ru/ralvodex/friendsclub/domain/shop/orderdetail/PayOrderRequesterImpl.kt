/*
 * Turns an order id and payment method into a payment call and emits the resulting form and SBP
 * links. The method is mapped to an OrderPay case first, then converted and sent through the
 * repository's api.
 */
package ru.ralvodex.friendsclub.domain.shop.orderdetail

import io.reactivex.Single

import javax.inject.Inject

import ru.ralvodex.friendsclub.domain.entities.orders.OrderPay
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayResult
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.repository.shop.OrderRepository
import ru.ralvodex.friendsclub.repository.datamappers.order.toOrderPayRequest
import ru.ralvodex.friendsclub.repository.shop.OrderRepositoryImpl

class PayOrderRequesterImpl @Inject constructor(
    val orderRepository: OrderRepository
) : PayOrderRequester {

    override fun requestPayment(orderId: Int, paymentMethod: PaymentMethod, gPayToken: String?): Single<*> {
        // Each PaymentMethod subtype becomes the OrderPay case of the same name. Only GooglePay
        // reads gPayToken, and a null token there throws NullPointerException at call time, before
        // any Single is returned.
        val pay = when (paymentMethod) {
            is PaymentMethod.Card -> OrderPay.Card(orderId, paymentMethod)
            is PaymentMethod.GooglePay -> OrderPay.GooglePay(gPayToken!!, orderId, paymentMethod)
            is PaymentMethod.BindedCard -> OrderPay.BindedCard(orderId, paymentMethod)
            is PaymentMethod.CardOnDelivery -> OrderPay.CardOnDelivery(orderId, paymentMethod)
            is PaymentMethod.Wallet -> OrderPay.Wallet(orderId, paymentMethod)
            is PaymentMethod.Sbp -> OrderPay.Sbp(orderId, paymentMethod)
        }
        val repository = orderRepository as OrderRepositoryImpl
        // Build the request from the payment, send it through the repository, then map the result
        val callable = Single.fromCallable { pay.toOrderPayRequest() }
        val flatMap = callable.flatMap { request -> repository.api.payOrder(pay.id, request) }
        // The result keeps the id and method from pay and adds formUrl and sbpUrl from the
        // response.
        return flatMap.map { OrderPayResult(pay.id, pay.paymentMethod, it.formUrl, it.sbpUrl) }
    }
}
