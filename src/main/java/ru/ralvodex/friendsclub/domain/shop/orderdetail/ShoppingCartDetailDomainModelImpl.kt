package ru.ralvodex.friendsclub.domain.shop.orderdetail

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceWithCallbacks
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderInfo
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.repository.shop.OrderRepository
import ru.ralvodex.friendsclub.repository.shop.PaymentRepository
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepository

/**
 * Starts in a loading content state; the cart, payment methods, payment state and unbind state
 * stay null until their first action is reduced.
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
     * Every action yields a new state copy, so each stream skips states where its field is still
     * null and drops repeats when an unrelated field changed.
     */
    private val contentLoadingChanges = responses
            .filter { it.contentLoading != null }
            .map { it.contentLoading!! }
            .distinctUntilChanged()

    private val orderInfoChanges = responses
            .filter { it.shoppingCart != null }
            .map { it.shoppingCart!! }
            .distinctUntilChanged()

    private val paymentStateChanges = responses
            .filter { it.paymentState != null }
            .map { it.paymentState!! }
            .distinctUntilChanged()

    private val bindingStateChanges = responses
            .filter { it.unbindCardState != null }
            .map { it.unbindCardState!! }
            .distinctUntilChanged()

    private val paymentMethodChanges = responses
            .filter { it.paymentMethods != null }
            .map { it.paymentMethods!! }
            .distinctUntilChanged()

    /**
     * Completes at once without emitting anything.
     */
    private val navigationEvents = Observable.empty<Any>()
    private val errorEvents = Observable.empty<Any>()

    override fun unbindCard(bindedCardId: String) {
        // The card id travels with every unbind state (loading, content and error), so observers
        // can tell which card the result is for.
        scheduleRequest(ShoppingCartDetailRequest.UnbindCard(bindedCardId))
    }

    override fun observeOrderDetail(): Observable<LceStateGeneric<OrderPaymentState, Throwable>> {
        return paymentStateChanges
    }

    override fun cloneToCart() {
        scheduleRequest(ShoppingCartDetailRequest.RefreshState)
    }

    override fun cancelOrder() {
    }

    override fun evaluateOrder(orderId: Int, evaluation: OrderEvaluation) {
    }

    override fun observeUnbindCard(): Observable<OrderInfo> {
        return orderInfoChanges
    }

    override fun observeOrderEvaluation(): Observable<LceStateGeneric<String, Throwable>> {
        return bindingStateChanges
    }

    override fun observeCloneToCart(): Observable<Any> {
        return navigationEvents
    }

    override fun observeOrderPayed(): Observable<LceStateGeneric<Unit, Throwable>> {
        // Emits one loading state and completes; never reflects a real payment.
        return Observable.just(LceStateGeneric.loading(null))
    }

    override fun observeContentLoading(): Observable<Any> {
        return errorEvents
    }

    override fun act(
            request: ShoppingCartDetailRequest,
            state: ShoppingCartDetailState
    ): Observable<ShoppingCartDetailAction> {
        // Each branch starts with a loading-style action and ends with content or error, so
        // observers always see a terminal state.
        return when(request) {
            ShoppingCartDetailRequest.RefreshState -> {
                // The repository is called when act runs, but the returned Single is only
                // subscribed after the cart has loaded.
                var paymentMethodsSingle = paymentRepository.loadPaymentMethods(null)
                    .map<ShoppingCartDetailAction>(ShoppingCartDetailAction::PaymentMethodsUpdated)
                    .toObservable()

                 // Emission order is loading, cart, payment methods, then content. Any failure in
                 // either load turns the rest into one error state, and content is then never
                 // emitted.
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
                val paymentMethod = request.paymentMethod
                val gPayToken = request.gPayToken
                // The cart is cleared only after payment succeeds; if order creation or payment
                // fails, it stays intact.
                orderRepository.createOrder()
                        .flatMap {
                            orderToPay ->
                                requestPayment(orderToPay.orderEntityId, paymentMethod, gPayToken).doOnSuccess {
                                    _ -> shoppingCartRepository.clearShoppingCart()
                                }
                        }
                        .singleToLceState(ShoppingCartDetailAction::OrderPayed)
            }
            is ShoppingCartDetailRequest.UnbindCard -> paymentRepository.unbindCard(request.bindedCardId)
                    .singleToLceWithCallbacks(
                            onSuccess = { ShoppingCartDetailAction.CardUnbinded(LceStateGeneric.content(request.bindedCardId)) },
                            onStarted = { ShoppingCartDetailAction.CardUnbinded(LceStateGeneric.loading(request.bindedCardId)) },
                            onError = { ShoppingCartDetailAction.CardUnbinded(LceStateGeneric.error(it, request.bindedCardId)) })
        }
    }

    override fun reduce(
            previousState: ShoppingCartDetailState,
            action: ShoppingCartDetailAction
    ): ShoppingCartDetailState {
        // Each action replaces exactly one field and keeps the rest of the previous state.
        return when(action) {
            is ShoppingCartDetailAction.ContentLoadingUpdated -> previousState.copy(contentLoading = action.contentLoading)
            is ShoppingCartDetailAction.ShoppingCartUpdated -> previousState.copy(shoppingCart = action.shoppingCart)
            is ShoppingCartDetailAction.PaymentMethodsUpdated -> previousState.copy(paymentMethods = action.paymentMethods)
            is ShoppingCartDetailAction.OrderPayed -> previousState.copy(paymentState = action.state)
            is ShoppingCartDetailAction.CardUnbinded -> previousState.copy(unbindCardState = action.state)
        }
    }

    override fun observePaymentMethods(): Observable<LceStateGeneric<Unit, Throwable>> {
        return contentLoadingChanges
    }

    override fun getPaymentMethods(): Observable<List<PaymentMethod>> {
        return paymentMethodChanges
    }

    override fun fetchPaymentMethods() {

    }

    override fun payOrder(paymentMethod: PaymentMethod, gRecaptchaResponse: String?) {
        // The second argument reaches requestPayment as the request's gPayToken.
        scheduleRequest(ShoppingCartDetailRequest.PayOrder(paymentMethod, gRecaptchaResponse))
    }
}
