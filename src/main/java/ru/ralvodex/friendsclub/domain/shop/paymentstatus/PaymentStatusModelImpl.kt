/*
 * Fetches an order's pay status from the API and turns the call into loading, content or error
 * steps. reduce folds each step into a state whose only field is that status. requestPaymentStatus
 * and sendRequest both schedule a request, and act records the order id before calling the API.
 * getPaymentStatusResults and paymentStatusStates read the status back from responses.
 */
package ru.ralvodex.friendsclub.domain.shop.paymentstatus

import io.reactivex.Observable
import java.math.BigDecimal
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayStatus
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayStatusType
import ru.ralvodex.friendsclub.repository.shop.OrderRepository
import ru.ralvodex.friendsclub.repository.shop.OrderRepositoryImpl

/**
 * Polls the pay status of one order at a time. The last order asked for keys the map stream, so
 * a screen watching another order finds no entry for it.
 */
class PaymentStatusModelImpl @Inject constructor(
    schedulers: AppSchedulers,
    val orderRepository: OrderRepository
) : ReactiveModel<PaymentStatusState, PaymentStatusRequest, PaymentStatusAction>(
    PaymentStatusState(orderPayStatus = null),
    schedulers
), PaymentStatusModel {

    /**
     * Written by act and read when paymentStatusStates maps a result; Volatile makes the latest
     * write visible to whichever thread emits.
     */
    @Volatile
    private var requestedOrderId: Int? = null

    /**
     * Emits once a status is held, and drops repeats of the same state.
     */
    @Suppress("UNCHECKED_CAST")
    val getPaymentStatusResults: Observable<LceState<OrderPayStatus>> = responses
        .filter { it.orderPayStatus != null }
        .map { it.orderPayStatus!! as LceState<OrderPayStatus> }
        .distinctUntilChanged()

    /**
     * Each status is paired with the id held when it is emitted; the !! holds because a status
     * reaches the state only after act has set the id.
     */
    val paymentStatusStates: Observable<Map<Int, LceState<OrderPayStatus>>> = getPaymentStatusResults
        .map { mapOf(requestedOrderId!! to it) }

    fun requestPaymentStatus(orderId: Int) {
        scheduleRequest(PaymentStatusRequest.RefreshOrderPayStatus(orderId))
    }

    fun sendRequest(request: PaymentStatusRequest) {
        scheduleRequest(request)
    }

    override fun act(
        request: PaymentStatusRequest,
        state: PaymentStatusState
    ): Observable<PaymentStatusAction> = when (request) {
        is PaymentStatusRequest.RefreshOrderPayStatus -> {
            requestedOrderId = request.orderId
            (orderRepository as OrderRepositoryImpl)
                .api
                .getPaymentOrderStatus(request.orderId)
                .map { nm ->
                    val type = OrderPayStatusType.values()
                        .find { it.status.equals(nm.type, ignoreCase = true) }
                        ?: OrderPayStatusType.UNKNOWN
                    // BigDecimal is built from the amount's string form, so an amount of 10.1
                    // gives exactly 10.1.
                    OrderPayStatus(request.orderId, BigDecimal(nm.amount.toString()), type)
                }
                .singleToLceState { PaymentStatusAction.OrderPayStatusUpdated(it) }
        }
    }

    override fun reduce(
        previousState: PaymentStatusState,
        action: PaymentStatusAction
    ): PaymentStatusState = when (action) {
        is PaymentStatusAction.OrderPayStatusUpdated ->
            previousState.copy(orderPayStatus = action.lceState)
    }
}
