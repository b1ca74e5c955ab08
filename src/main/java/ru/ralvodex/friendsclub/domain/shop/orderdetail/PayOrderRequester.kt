/*
 * Single-method contract for paying an order by id with a chosen payment method.
 */
package ru.ralvodex.friendsclub.domain.shop.orderdetail

import io.reactivex.Single

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

interface PayOrderRequester {

    fun requestPayment(orderId: Int, paymentMethod: PaymentMethod, gPayToken: String?): Single<*>
}
