/*
 * Models order payment outcomes as a sealed hierarchy, so a when over it can cover every case:
 * paying alone, or creating an order and then paying.
 */
package ru.ralvodex.friendsclub.domain.entities.orders

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

sealed class OrderPaymentState {

    data class PayOnlySuccess(
        val paymentMethod: PaymentMethod,
        val result: OrderPayResult
    ) : OrderPaymentState()

    /**
     * Both variants keep the created orderId, even when payment fails.
     */
    sealed class CreationAndPay : OrderPaymentState() {
        data class Success(
            val orderId: Int,
            val paymentMethod: PaymentMethod,
            val result: OrderPayResult
        ) : CreationAndPay()

        data class PaymentError(
            val orderId: Int,
            val paymentMethod: PaymentMethod,
            val t: Throwable
        ) : CreationAndPay()
    }

    companion object {
        const val ERROR_SHIPPING_METHOD_UNAVAILABLE_CODE = "099"
    }
}
