/*
 * Drives an order-details screen as a reducer-style model: public commands queue requests, `act`
 * turns each request into a stream of actions from the order and payment repositories, and
 * `reduce` folds each action into a new immutable `OrderDetailState`. Screens read the result
 * through the field observables, each of which is cut from the shared `responses` state stream.
 * Payment itself is delegated to the injected `PayOrderRequester` through its `requestPayment`.
 * All repository work and state changes for the single order in `orderId` go through
 * `scheduleRequest`, so no command touches state directly.
 */
package ru.ralvodex.friendsclub.domain.shop.orderdetail

import io.reactivex.Observable
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.core.util.observableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceWithCallbacks
import ru.ralvodex.friendsclub.domain.entities.orders.OrderDetails
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderInfo
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayResult
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.shop.orderdetail.di.OrderDetailId
import ru.ralvodex.friendsclub.domain.shop.orderdetail.di.OrderId
import ru.ralvodex.friendsclub.repository.shop.OrderRepository
import ru.ralvodex.friendsclub.repository.shop.PaymentRepository
import ru.ralvodex.friendsclub.repository.shop.PaymentRepositoryImpl

/**
 * The initial state marks content as loading and leaves every other field null, so each field
 * observable stays silent until an action first sets that field.
 */
class OrderDetailDomainModelImpl @Inject constructor(
    @OrderDetailId val orderId: OrderId,
    schedulers: AppSchedulers,
    val paymentRepository: PaymentRepository,
    val orderRepository: OrderRepository,
    val payOrderRequester: PayOrderRequester
) : ReactiveModel<OrderDetailState, OrderDetailRequest, OrderDetailAction>(
    initialState = OrderDetailState(LceStateGeneric.loading(null), null, null, null, null, null, null, null, null),
    schedulers = schedulers
), OrderDetailModel, PayOrderRequester by payOrderRequester {

    override fun observeUnbindCard(): Observable<LceStateGeneric<String, Throwable>> {
        return unbindCardStateObservable
    }

    override fun observeContentLoading(): Observable<LceStateGeneric<Unit, Throwable>> {
        return contentStateObservable
    }

    /**
     * Queues only the request; the outcome arrives on `observeUnbindCard`, with the card id
     * carried in the loading and content states.
     */
    override fun unbindCard(id: String) {
        scheduleRequest(OrderDetailRequest.UnbindCard(id))
    }

    override fun observeOrderDetail(): Observable<OrderInfo> {
        return orderInfoObservable
    }

    override fun cloneToCart() {
        scheduleRequest(OrderDetailRequest.CloneToCart)
    }

    override fun cancelOrder() {
        scheduleRequest(OrderDetailRequest.CancelOrder)
    }

    /**
     * The order id passed here is the one sent to the repository, not the injected `orderId` that
     * the other requests use.
     */
    override fun evaluateOrder(orderId: Int, orderEvaluation: OrderEvaluation) {
        scheduleRequest(OrderDetailRequest.OrderEvaluationService(orderId, orderEvaluation))
    }

    override fun payOrder(paymentMethod: PaymentMethod, gPayToken: String?) {
        scheduleRequest(OrderDetailRequest.PayOrder(paymentMethod, gPayToken))
    }

    /**
     * `RefreshState` reloads the order itself as well as its payment methods, so this also
     * refreshes `observeOrderDetail`.
     */
    override fun fetchPaymentMethods() {
        scheduleRequest(OrderDetailRequest.RefreshState)
    }

    /**
     * Maps one request to a finite stream of actions; only the `RefreshState` branch handles
     * errors itself here, while the other branches rely on the LCE helpers to turn failures into
     * states.
     */
    override fun act(request: OrderDetailRequest, state: OrderDetailState): Observable<OrderDetailAction> =
        when (request) {
            OrderDetailRequest.RefreshState -> {
                // `concat` subscribes to each source only after the previous one completes, so the
                // order info arrives first, then the payment methods, and the content-loaded state
                // is emitted last. If the order request fails, the later sources are never
                // subscribed.
                Observable.concat<OrderDetailAction>(
                    orderRepository.getOrderById(orderId.id)
                        .map { it.toOrderInfo() }
                        .map<OrderDetailAction>(OrderDetailAction::OrderInfoUpdated)
                        .toObservable(),
                    (paymentRepository as PaymentRepositoryImpl).loadPaymentMethods(orderId.id)
                        .singleToLceWithCallbacks<List<PaymentMethod>, OrderDetailAction>(
                            transformer = OrderDetailAction::PaymentMethodsUpdated,
                            onError = OrderDetailAction::PaymentMethodsStateUpdated,
                            onLoading = OrderDetailAction::PaymentMethodsStateUpdated
                        ),
                    Observable.just(OrderDetailAction.ContentLoadingUpdated(LceStateGeneric.content(Unit)))
                )
                    .onErrorReturn {
                        // Emitting the error also ends this stream, so nothing after the failure
                        // is delivered for this refresh.
                        OrderDetailAction.ContentLoadingUpdated(LceStateGeneric.error(it))
                    }
                    .startWith(OrderDetailAction.ContentLoadingUpdated(LceStateGeneric.loading(null)))
            }

            is OrderDetailRequest.PayOrder -> {
                // The successful result is cast to `OrderPayResult` and paired with the method the
                // user chose, so observers can tell which payment method succeeded.
                requestPayment(orderId.id, request.paymentMethod, request.gPayToken)
                    .map<OrderPaymentState> { OrderPaymentState.PayOnlySuccess(request.paymentMethod, it as OrderPayResult) }
                    .singleToLceState(stateCreator = OrderDetailAction::OrderPayed)
            }

            is OrderDetailRequest.UnbindCard -> {
                (paymentRepository as PaymentRepositoryImpl).unbindCard(request.bindedCardId)
                    .singleToLceWithCallbacks<Unit, OrderDetailAction>(
                        onError = { OrderDetailAction.CardUnbinded(it) },
                        onLoading = { OrderDetailAction.CardUnbinded(LceStateGeneric.loading(request.bindedCardId)) },
                        transformer = { OrderDetailAction.CardUnbinded(LceStateGeneric.content(request.bindedCardId)) }
                    )
            }
            is OrderDetailRequest.CloneToCart -> orderRepository.cloneToCart(orderId.id)
                .completableToLceState<OrderDetailAction>(OrderDetailAction::CloneToCartUpdated)

            is OrderDetailRequest.CancelOrder -> orderRepository.cancelOrder(orderId.id)
                .map { it.toOrderInfo() }
                .singleToLceState<OrderInfo, OrderDetailAction>(stateCreator = OrderDetailAction::OrderCancelUpdated)
            is OrderDetailRequest.OrderEvaluationService -> orderRepository.setOrderEvaluationById(
                orderId = request.orderId,
                evaluation = request.orderEvaluations
            ).andThen(Observable.just(request.orderEvaluations))
                .observableToLceState<OrderEvaluation, OrderDetailAction>(OrderDetailAction::OrderEvaluationState)
        }

    /**
     * Every action replaces exactly one state field with a copy, except the evaluation action,
     * which also patches the loaded order.
     */
    override fun reduce(previousState: OrderDetailState, action: OrderDetailAction) =
        when (action) {
            is OrderDetailAction.ContentLoadingUpdated -> {
                previousState.copy(
                    contentLoading = action.contentLoading
                )
            }

            is OrderDetailAction.OrderInfoUpdated -> {

                previousState.copy(
                    shoppingCart = action.orderInfo
                )
            }

            is OrderDetailAction.PaymentMethodsUpdated -> {
                previousState.copy(
                    paymentMethods = action.paymentMethods
                )
            }

            is OrderDetailAction.OrderPayed -> {
                previousState.copy(
                    paymentState = action.state
                )
            }

            is OrderDetailAction.CardUnbinded -> {
                previousState.copy(
                    unbindCardState = action.state
                )
            }

            is OrderDetailAction.CloneToCartUpdated -> {
                previousState.copy(
                    cloneToCartState = action.state
                )
            }

            is OrderDetailAction.OrderCancelUpdated -> {
                previousState.copy(
                    orderCanceledState = action.state
                )
            }

            is OrderDetailAction.OrderEvaluationState -> {
                // Only a content state carries an evaluation; loading and error states leave
                // `content` null, so the order info stays unchanged for them.
                val evaluationData = action.state.content
                var orderInfo = previousState.shoppingCart
                orderInfo = if (evaluationData != null)
                    // If no order has been loaded yet, `orderInfo` is null and stays null, so the
                    // evaluation is kept only in `orderEvaluationState`.
                    orderInfo?.copy(evaluation = evaluationData)
                else orderInfo
                previousState.copy(
                    orderEvaluationState = action.state,
                    shoppingCart = orderInfo
                )
            }
            is OrderDetailAction.PaymentMethodsStateUpdated -> previousState.copy(paymentMethodsState = action.state)
        }

    /**
     * Each field stream skips states where its field is null and drops repeats. As a result, a
     * state change that touches only other fields, such as a new `paymentMethods` list, emits
     * nothing here.
     */
    val contentStateObservable: Observable<LceStateGeneric<Unit, Throwable>> = responses
        .filter { it.contentLoading != null }
        .map { it.contentLoading!! }
        .distinctUntilChanged()

    val orderInfoObservable: Observable<OrderInfo> = responses
        .filter { it.shoppingCart != null }
        .map { it.shoppingCart!! }
        .distinctUntilChanged()

    val payOrderStateObservable: Observable<LceStateGeneric<OrderPaymentState, Throwable>> = responses
        .filter { it.paymentState != null }
        .map { it.paymentState!! }
        .distinctUntilChanged()
        // connected from the start, so a presenter that subscribes later (the details back under a
        // pushed form) gets only new payments, not the last one again when the state next changes
        .publish().autoConnect(0)

    /**
     * Both the loading and content states carry the card id, so an observer can tell which card
     * each state refers to.
     */
    val unbindCardStateObservable: Observable<LceStateGeneric<String, Throwable>> = responses
        .filter { it.unbindCardState != null }
        .map { it.unbindCardState!! }
        .distinctUntilChanged()

    val paymentMethodsObservable: Observable<List<PaymentMethod>> = responses
        .filter { it.paymentMethods != null }
        .map { it.paymentMethods!! }
        .distinctUntilChanged()

    val cloneToCartStateObservable: Observable<LceStateGeneric<Unit, Throwable>> = responses
        .filter { it.cloneToCartState != null }
        .map { it.cloneToCartState!! }
        .distinctUntilChanged()

    val cancelOrderStateObservable: Observable<LceStateGeneric<OrderInfo, Throwable>> = responses
        .filter { it.orderCanceledState != null }
        .map { it.orderCanceledState!! }
        .distinctUntilChanged()

    /**
     * This returns the loaded list itself, while `observePaymentMethods` returns only the loading
     * and error progress of that list.
     */
    override fun getPaymentMethods() = paymentMethodsObservable

    override fun observeCancelOrder() = cancelOrderStateObservable

    override fun observeCloneToCart() = cloneToCartStateObservable
    override fun observeOrderEvaluation() = orderEvaluationStateObservable

    val orderEvaluationStateObservable: Observable<LceStateGeneric<OrderEvaluation, Throwable>> = responses
        .filter { it.orderEvaluationState != null }
        .map { it.orderEvaluationState!! }
        .distinctUntilChanged()

    private val paymentMethodsStateObservable: Observable<LceStateGeneric<Unit, Throwable>> = responses
        .filter { it.paymentMethodsState != null }
        .map { it.paymentMethodsState!! }
        .distinctUntilChanged()

    /**
     * This returns the published stream, so a subscriber gets only payments made after it
     * subscribes.
     */
    override fun observeOrderPayed(): Observable<LceStateGeneric<OrderPaymentState, Throwable>> = payOrderStateObservable

    override fun observePaymentMethods() = paymentMethodsStateObservable

    /**
     * Builds the display model from repository details; the only computed value is the final
     * price, and `estimation` and `estimationType` are renamed to `evaluation` and
     * `evaluationType`.
     */
    private fun OrderDetails.toOrderInfo(): OrderInfo {
        // A missing discount counts as zero, and that zero is also stored as `discountPrice`. For
        // example, a total of 100.00 with a null discount and 5.50 shipping gives 105.50. Under
        // `HALF_EVEN` rounding, a raw result of 10.125 becomes 10.12, while 10.135 becomes 10.14.
        val discount = discountPrice ?: BigDecimal.ZERO
        // Amount to pay: items total minus discount plus shipping, rounded to two decimals
        val finalPrice = totalPrice
            .subtract(discount)
            .add(shippingMethod.price)
            .setScale(2, RoundingMode.HALF_EVEN)
        // `total` keeps the raw items total, while `price` holds the rounded amount after discount
        // and shipping.
        return OrderInfo(
            id = id,
            total = totalPrice,
            price = finalPrice,
            discountPrice = discount,
            description = description,
            shippingDateTime = shippingDateTime,
            itemsCount = itemsCount,
            deliveryShop = deliveryShop,
            shippingMethod = shippingMethod,
            replacementOption = replacementOption,
            currency = currency,
            shippingAddress = shippingAddress,
            customer = customer,
            paymentMethod = paymentMethod,
            items = items,
            statusName = statusName,
            number = number,
            datetimeCreate = datetimeCreate,
            statusType = statusType,
            statusCode = statusCode,
            statusColor = statusColor,
            evaluation = estimation,
            evaluationType = estimationType
        )
    }
}
