/*
 * Runs a shopping-cart checkout screen as a reactive model. Public methods schedule requests, act
 * turns each request into a stream of actions from the repositories, and reduce folds each action
 * into one field of ShoppingCartDetailState. Subscribers read that state through one stream per
 * field, each skipping nulls and repeats. A refresh loads the cart, shown as an OrderInfo, then
 * the payment methods, then marks the content as loaded. Paying first creates an order from the
 * cart, then requests payment for that order and empties the cart on success.
 */
package ru.ralvodex.friendsclub.domain.shop.orderdetail

import io.reactivex.Observable
import java.math.BigDecimal
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceWithCallbacks
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEstimationType
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderInfo
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayResult
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.orders.OrderStatus
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.repository.shop.OrderRepository
import ru.ralvodex.friendsclub.repository.shop.PaymentRepository
import ru.ralvodex.friendsclub.repository.shop.PaymentRepositoryImpl
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepository

/**
 * The initial state sets content loading and leaves every other field null, so only the
 * content-loading stream can emit before a request is acted on. PayOrderRequester calls are
 * forwarded to the injected payOrderRequester.
 */
class ShoppingCartDetailDomainModelImpl @Inject constructor(
        schedulers: AppSchedulers,
        private val paymentRepository: PaymentRepository,
        private val orderRepository: OrderRepository,
        private val shoppingCartRepository: ShoppingCartRepository,
        private val payOrderRequester: PayOrderRequester
): ReactiveModel<ShoppingCartDetailState,ShoppingCartDetailRequest,ShoppingCartDetailAction>(
        ShoppingCartDetailState(LceStateGeneric.loading(null), null, null, null, null), schedulers),
        OrderDetailModel, PayOrderRequester by payOrderRequester {

    /**
     * Each of these streams follows one state field. States where the field is null are skipped,
     * and distinctUntilChanged drops a state whose field equals the last one emitted. For example,
     * a ShoppingCartUpdated action leaves contentLoading unchanged, so this stream stays quiet.
     */
    private val contentLoadingChanges = responses
            .filter { it.contentLoading != null }
            .map { it.contentLoading!! }
            .distinctUntilChanged()

    /**
     * The shoppingCart field already holds an OrderInfo, converted in act, which is why
     * observeOrderDetail can return this stream as it is.
     */
    private val orderInfoChanges = responses
            .filter { it.shoppingCart != null }
            .map { it.shoppingCart!! }
            .distinctUntilChanged()

    private val paymentStateChanges = responses
            .filter { it.paymentState != null }
            .map { it.paymentState!! }
            .distinctUntilChanged()

    /**
     * The unbind state carries the card id with every loading, content and error value, so a
     * subscriber can tell which card it concerns.
     */
    private val bindingStateChanges = responses
            .filter { it.unbindCardState != null }
            .map { it.unbindCardState!! }
            .distinctUntilChanged()

    private val paymentMethodChanges = responses
            .filter { it.paymentMethods != null }
            .map { it.paymentMethods!! }
            .distinctUntilChanged()

    /**
     * Observable.empty completes at once without items, so observers of clone-to-cart and
     * observePaymentMethods only ever see completion.
     */
    private val navigationEvents = Observable.empty<LceStateGeneric<Unit, Throwable>>()
    private val errorEvents = Observable.empty<LceStateGeneric<Unit, Throwable>>()

    /**
     * The unbinding runs later in act, and its outcome arrives through observeUnbindCard rather
     * than as a return value.
     */
    override fun unbindCard(id: String) {
        scheduleRequest(ShoppingCartDetailRequest.UnbindCard(id))
    }

    override fun observeOrderDetail(): Observable<OrderInfo> {
        return orderInfoChanges
    }

    /**
     * A cart is not an order yet: there is nothing to clone, cancel or evaluate.
     */
    override fun cloneToCart() {
    }

    override fun cancelOrder() {
    }

    override fun evaluateOrder(orderId: Int, orderEvaluation: OrderEvaluation) {
    }

    override fun observeUnbindCard(): Observable<LceStateGeneric<String, Throwable>> {
        return bindingStateChanges
    }

    override fun observeOrderEvaluation(): Observable<LceStateGeneric<OrderEvaluation, Throwable>> {
        return Observable.empty()
    }

    override fun observeCancelOrder(): Observable<LceStateGeneric<OrderInfo, Throwable>> {
        return Observable.empty()
    }

    override fun observeCloneToCart(): Observable<LceStateGeneric<Unit, Throwable>> {
        return navigationEvents
    }

    override fun observeOrderPayed(): Observable<LceStateGeneric<OrderPaymentState, Throwable>> {
        return paymentStateChanges
    }

    override fun observeContentLoading(): Observable<LceStateGeneric<Unit, Throwable>> {
        return contentLoadingChanges
    }

    override fun act(
            request: ShoppingCartDetailRequest,
            state: ShoppingCartDetailState
    ): Observable<ShoppingCartDetailAction> {
        return when(request) {
            ShoppingCartDetailRequest.RefreshState -> {
                // This load is only built here and is not subscribed to until concatWith reaches
                // it, after the cart has been emitted.
                var paymentMethodsSingle = (paymentRepository as PaymentRepositoryImpl).loadPaymentMethods(null)
                    .map<ShoppingCartDetailAction>(ShoppingCartDetailAction::PaymentMethodsUpdated)
                    .toObservable()

                 // Emission order is loading, then the cart, then the payment methods, then
                 // content. startWith is applied after onErrorReturn, so the loading item always
                 // comes first. A failure in either load ends the chain with an error loading
                 // state. If the cart fails, payment methods are never loaded. If only the methods
                 // fail, the cart update has already been reduced.
                 shoppingCartRepository.loadShoppingCart()
                     .map { shoppingCart -> shoppingCart.toOrderInfo() }
                     .map<ShoppingCartDetailAction> {
                         shoppingCart ->
                             ShoppingCartDetailAction.ShoppingCartUpdated(shoppingCart)
                     }
                     .toObservable()
                     .concatWith(paymentMethodsSingle)
                     .concatWith(Observable.just(ShoppingCartDetailAction.ContentLoadingUpdated(LceStateGeneric.content(Unit))))
                     .onErrorReturn { ShoppingCartDetailAction.ContentLoadingUpdated(LceStateGeneric.error(it, null)) }
                     .startWith(ShoppingCartDetailAction.ContentLoadingUpdated(LceStateGeneric.loading(null)))
            }

            is ShoppingCartDetailRequest.PayOrder -> {
                // Both values are read before createOrder, so the flatMap lambda closes over the
                // values of this request.
                val paymentMethod = request.paymentMethod
                val gPayToken = request.gPayToken
                // If createOrder fails, no payment is requested, and the failure is not turned
                // into PaymentError. That mapping only covers errors after the order exists.
                orderRepository.createOrder()
                        .flatMap {
                            orderToPay ->
                                requestPayment(orderToPay.id, paymentMethod, gPayToken).doOnSuccess {
                                    // The cart is cleared only on a successful payment. A failed
                                    // payment leaves it intact so it can be paid again.
                                    _ -> shoppingCartRepository.clearShoppingCart()
                                }
                                .map<OrderPaymentState> { OrderPaymentState.CreationAndPay.Success(orderToPay.id, paymentMethod, it as OrderPayResult) }
                                // Once the order exists, a failed payment still names it.
                                .onErrorReturn { OrderPaymentState.CreationAndPay.PaymentError(orderToPay.id, paymentMethod, it) }
                        }
                        .singleToLceState<OrderPaymentState, ShoppingCartDetailAction>(ShoppingCartDetailAction::OrderPayed)
            }
            is ShoppingCartDetailRequest.UnbindCard -> (paymentRepository as PaymentRepositoryImpl).unbindCard(request.bindedCardId)
                    .singleToLceWithCallbacks<Unit, ShoppingCartDetailAction>(
                            transformer = { ShoppingCartDetailAction.CardUnbinded(LceStateGeneric.content(request.bindedCardId)) },
                            onLoading = { ShoppingCartDetailAction.CardUnbinded(LceStateGeneric.loading(request.bindedCardId)) },
                            onError = { ShoppingCartDetailAction.CardUnbinded(LceStateGeneric.error(it.error!!, request.bindedCardId)) })
        }
    }

    override fun reduce(
            previousState: ShoppingCartDetailState,
            action: ShoppingCartDetailAction
    ): ShoppingCartDetailState {
        // Each action replaces exactly one field and copies the rest. For example, a later
        // RefreshState leaves a previous paymentState in place.
        return when(action) {
            is ShoppingCartDetailAction.ContentLoadingUpdated -> previousState.copy(contentLoading = action.contentLoading)
            is ShoppingCartDetailAction.ShoppingCartUpdated -> previousState.copy(shoppingCart = action.shoppingCart)
            is ShoppingCartDetailAction.PaymentMethodsUpdated -> previousState.copy(paymentMethods = action.paymentMethods)
            is ShoppingCartDetailAction.OrderPayed -> previousState.copy(paymentState = action.state)
            is ShoppingCartDetailAction.CardUnbinded -> previousState.copy(unbindCardState = action.state)
        }
    }

    /**
     * This returns the empty errorEvents stream. The list of payment methods comes from
     * getPaymentMethods instead.
     */
    override fun observePaymentMethods(): Observable<LceStateGeneric<Unit, Throwable>> {
        return errorEvents
    }

    override fun getPaymentMethods(): Observable<List<PaymentMethod>> {
        return paymentMethodChanges
    }

    /**
     * This refreshes the whole state, cart included, not only the payment methods.
     */
    override fun fetchPaymentMethods() {
        scheduleRequest(ShoppingCartDetailRequest.RefreshState)
    }

    /**
     * The payment result, including a failure after the order was created, is published through
     * observeOrderPayed.
     */
    override fun payOrder(paymentMethod: PaymentMethod, gRecaptchaResponse: String?) {
        scheduleRequest(ShoppingCartDetailRequest.PayOrder(paymentMethod, gRecaptchaResponse))
    }

    /**
     * A cart being paid reads as an order with status 1001: payable, not cancellable, with no
     * status, no number and no evaluation yet.
     */
    private fun ShoppingCart.toOrderInfo(): OrderInfo {
        // Missing totals count as zero. For example, total 1000, discount 150 and shipping price
        // 200 give a price of 1000 - 150 + 200 = 1050.
        val total = totalPrice?.amount ?: BigDecimal.ZERO
        val discount = discountTotalPrice?.amount ?: BigDecimal.ZERO
        return OrderInfo(
            id = id,
            price = total.subtract(discount).add(shippingMethod?.price ?: BigDecimal.ZERO),
            total = total,
            discountPrice = discount,
            description = description,
            shippingDateTime = shippingDateTime,
            itemsCount = items?.size ?: 0,
            deliveryShop = deliveryShop,
            shippingMethod = shippingMethod,
            replacementOption = replacementOption,
            currency = currency,
            shippingAddress = shippingAddress,
            customer = customer,
            paymentMethod = paymentMethod,
            items = items ?: emptyList(),
            statusName = "",
            number = null,
            datetimeCreate = null,
            statusType = OrderStatus.NONE,
            statusColor = "",
            statusCode = 1001,
            evaluation = null,
            evaluationType = OrderEstimationType.NONE
        )
    }
}
