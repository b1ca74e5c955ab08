/*
 * Defines the go order history actions: each subclass except DoNothing wraps one LceStateGeneric
 * with Throwable as its error type, and that payload type matches one GoOrderHistoryModel stream
 * and one State field.
 */
package ru.ralvodex.friendsclub.domain.shop.go

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrder
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrderResponse
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

sealed class Action {

    /**
     * Singleton with no payload, the only subclass that carries no state.
     */
    object DoNothing : Action()
    data class FetchOrderState(val state: LceStateGeneric<GoOrder, Throwable>): Action()
    data class CancelOrderState(val state: LceStateGeneric<Unit, Throwable>): Action()
    data class CloneOrderState(val state: LceStateGeneric<Unit, Throwable>): Action()
    data class OrderPayed(val state: LceStateGeneric<OrderPaymentState, Throwable>): Action()
    data class OrdersState(val state: LceStateGeneric<GoOrderResponse, Throwable>): Action()
    /**
     * Unit payload, so only the state itself carries meaning.
     */
    data class NextPageLoadingStateUpdate(val state: LceStateGeneric<Unit, Throwable>): Action()
    data class PaymentMethodsState(val state: LceStateGeneric<List<PaymentMethod>, Throwable>): Action()
    /**
     * String payload, the same type as Request.UnbindCard.boundCardId.
     */
    data class CardUnbound(val state: LceStateGeneric<String, Throwable>): Action()
    data class OrderEvaluated(val state: LceStateGeneric<OrderEvaluation, Throwable>): Action()
}
