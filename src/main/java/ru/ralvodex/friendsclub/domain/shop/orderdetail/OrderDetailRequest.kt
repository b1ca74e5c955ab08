/*
 * Requests the order detail screen can issue: refresh, pay, unbind a saved card, clone to cart,
 * cancel and evaluate. Object variants carry no data; the data classes carry their parameters.
 */
package ru.ralvodex.friendsclub.domain.shop.orderdetail

import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

sealed class OrderDetailRequest {

    object RefreshState : OrderDetailRequest()

    data class PayOrder(
        val paymentMethod: PaymentMethod,
        val gPayToken: String?
    ) : OrderDetailRequest()

    data class UnbindCard(
        val bindedCardId: String
    ) : OrderDetailRequest()

    object CloneToCart : OrderDetailRequest()

    object CancelOrder : OrderDetailRequest()

    data class OrderEvaluationService(
        val orderId: Int,
        val orderEvaluations: OrderEvaluation
    ) : OrderDetailRequest()
}
