package ru.ralvodex.friendsclub.domain.shop.go

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Every variant except DoNothing carries exactly one LceStateGeneric.
 */
sealed class Action {

    /**
     * Has no payload and is a singleton, so all uses compare equal.
     */
    object DoNothing : Action()
    data class FetchOrderState(val state: LceStateGeneric): Action()
    data class CancelOrderState(val state: LceStateGeneric): Action()
    data class CloneOrderState(val state: LceStateGeneric): Action()
    data class OrderPayed(val state: LceStateGeneric): Action()
    data class OrdersState(val state: LceStateGeneric): Action()
    data class NextPageLoadingStateUpdate(val state: LceStateGeneric): Action()
    data class PaymentMethodsState(val state: LceStateGeneric): Action()
    data class CardUnbound(val state: LceStateGeneric): Action()
    data class OrderEvaluated(val state: LceStateGeneric): Action()
}
