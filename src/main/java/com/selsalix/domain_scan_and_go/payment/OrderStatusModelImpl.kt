/*
 * Reactive model for order status, built on ReactiveModel with the injected schedulers and a State
 * whose orderStatus starts as null. orderStatus is an LCE value carrying a String or an Error.
 * Requests go to act and actions go to reduce, which turns a FetchedOrderStatus into a state with
 * orderStatus set to null.
 */
package com.selsalix.domain_scan_and_go.payment

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric

class OrderStatusModelImpl @Inject constructor(
        schedulers: AppSchedulers,
        paymentRepository: PaymentRepository
) : ReactiveModel<OrderStatusModelImpl.State, OrderStatusModelImpl.Request, OrderStatusModelImpl.Action>(
        initialState = State(),
        schedulers = schedulers
) {

    override fun act(request: Request, state: State): Observable<Action> {
        // Request has no subtypes, so no request can be handled
        throw NoWhenBranchMatchedException()
    }

    override fun reduce(previousState: State, action: Action): State {
        return when (action) {
            is Action.FetchedOrderStatus -> previousState.copy(orderStatus = null)
        }
    }

    /**
     * A null orderStatus means no status is held; reduce builds each new state with copy instead
     * of mutating this one.
     */
    data class State(
            val orderStatus: LceStateGeneric<String, Error>? = null
    )

    /**
     * Action and Request are sealed, so every when over them must cover each subclass declared in
     * this file.
     */
    sealed class Action {
        sealed class FetchedOrderStatus : Action()
    }

    sealed class Request

}
