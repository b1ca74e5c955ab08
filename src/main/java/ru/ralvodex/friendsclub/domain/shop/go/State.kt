/*
 * Holds the latest state of each order-history operation, with one nullable LceStateGeneric field
 * per Action payload type. equals and copy stay generated from the nine constructor properties.
 * toString and hashCode are written by hand to include an ordersLoadingState slot that has no
 * property: toString always prints it as null, and hashCode gives it a zero share.
 */
package ru.ralvodex.friendsclub.domain.shop.go

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrder
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrderResponse
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

data class State(
        val ordersList: LceStateGeneric<GoOrderResponse, Throwable>?,
        val nextPageLoadingState: LceStateGeneric<Unit, Throwable>?,
        val fetchOrderState: LceStateGeneric<GoOrder, Throwable>?,
        val cancelOrderState: LceStateGeneric<Unit, Throwable>?,
        val cloneOrderState: LceStateGeneric<Unit, Throwable>?,
        val paymentMethods: LceStateGeneric<List<PaymentMethod>, Throwable>?,
        val paymentState: LceStateGeneric<OrderPaymentState, Throwable>?,
        val unbindCardState: LceStateGeneric<String, Throwable>?,
        val orderEvaluationState: LceStateGeneric<OrderEvaluation, Throwable>?
) {
    /**
     * Lists the fields in declaration order, with the extra ordersLoadingState=null entry between
     * nextPageLoadingState and fetchOrderState.
     */
    override fun toString(): String {
        return "State(ordersList=$ordersList, nextPageLoadingState=$nextPageLoadingState, " +
                "ordersLoadingState=null, fetchOrderState=$fetchOrderState, cancelOrderState=$cancelOrderState, " +
                "cloneOrderState=$cloneOrderState, paymentMethods=$paymentMethods, paymentState=$paymentState, " +
                "unbindCardState=$unbindCardState, orderEvaluationState=$orderEvaluationState)"
    }

    /**
     * Combines the fields with factor 31, using 0 for null. The result depends only on the nine
     * properties, so it agrees with the generated equals. Example: if only ordersList is set with
     * hash h, the nine later multiplications give h·31^9, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = ordersList?.hashCode() ?: 0
        result = 31 * result + (nextPageLoadingState?.hashCode() ?: 0)
        // slot of the always-null orders loading state
        result = 31 * result
        result = 31 * result + (fetchOrderState?.hashCode() ?: 0)
        result = 31 * result + (cancelOrderState?.hashCode() ?: 0)
        result = 31 * result + (cloneOrderState?.hashCode() ?: 0)
        result = 31 * result + (paymentMethods?.hashCode() ?: 0)
        result = 31 * result + (paymentState?.hashCode() ?: 0)
        result = 31 * result + (unbindCardState?.hashCode() ?: 0)
        result = 31 * result + (orderEvaluationState?.hashCode() ?: 0)
        return result
    }
}
