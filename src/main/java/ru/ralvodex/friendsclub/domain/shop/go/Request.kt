/*
 * Defines the requests handled by GoOrderHistoryModel: operations on one order keyed by its Int
 * id, history paging and refresh that both carry an isActive flag, payment method loading, card
 * unbinding and order evaluation.
 */
package ru.ralvodex.friendsclub.domain.shop.go

import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

sealed class Request {

    /**
     * gPayToken is nullable, so a payment request may carry no token.
     */
    data class PayOrder(val id: Int, val paymentMethod: PaymentMethod, val gPayToken: String?) : Request()
    data class CancelOrder(val id: Int): Request()
    data class CloneOrder(val id: Int): Request()

    data class LoadPageByNumber(val pageNumber: Int, val isActive: Boolean) : Request()
    data class RefreshState(val isActive: Boolean): Request()

    data class FetchOrder(val id: Int): Request()
    object FetchPaymentMethods : Request()

    data class UnbindCard(val boundCardId: String): Request()

    data class EvaluateOrder(val id: Int, val evaluation: OrderEvaluation): Request()

}
