/*
 * Runs the "go" order-history screen as a request → action → state loop. act turns each Request
 * into repository calls whose results become Action emissions carrying loading, content or error
 * states. reduce folds each Action into one field of State. Each public observable reads one field
 * from the inherited responses stream. State starts with every field null, and the null filter
 * means a stream stays silent until its request has produced a state. Paging and cancellation read
 * the current order list from State so they can extend or prune it in place.
 */
package ru.ralvodex.friendsclub.domain.shop.go

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.core.util.completableToLceWithCallbacks
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceWithCallbacks
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrder
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrderResponse
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPay
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.repository.shop.GoOrderRepository

/**
 * The initial State has all nine fields null, one slot per operation that the observables below
 * expose.
 */
class GoOrderHistoryModelImpl @Inject constructor(
        schedulers: AppSchedulers,
        private val goOrderRepository: GoOrderRepository
) : ReactiveModel<State, Request, Action>(State(null, null, null, null, null, null, null, null, null), schedulers), GoOrderHistoryModel {

    /**
     * Carries both the page-1 refresh and the merged multi-page list. When a State differs only in
     * some other field, the mapped value compares equal and distinctUntilChanged drops it.
     */
    override val orders: Observable<LceStateGeneric<GoOrderResponse, Throwable>>
        = responses
            .filter { it.ordersList != null }
            .map { it.ordersList!! }
            .distinctUntilChanged()

    /**
     * Receives only the loading and error states of next-page requests, so a failing page load
     * never replaces the list already shown in orders.
     */
    override val nextPageLoading: Observable<LceStateGeneric<Unit, Throwable>>
            = responses.filter { it.nextPageLoadingState != null }.map { it.nextPageLoadingState!! }.distinctUntilChanged()

    override val unbindCard: Observable<LceStateGeneric<String, Throwable>> = responses
            .filter { it.unbindCardState != null }.map { it.unbindCardState!! }.distinctUntilChanged()

    /**
     * Content here is a PayOnlySuccess that pairs the chosen payment method with the repository's
     * payment result.
     */
    override val orderPayed: Observable<LceStateGeneric<OrderPaymentState, Throwable>>
            = responses.filter { it.paymentState != null }.map { it.paymentState!! }
                .distinctUntilChanged()

    override val paymentMethods: Observable<LceStateGeneric<List<PaymentMethod>, Throwable>>
            = responses.filter { it.paymentMethods != null }.map { it.paymentMethods!! }
                .distinctUntilChanged()

    override val fetchOrder: Observable<LceStateGeneric<GoOrder, Throwable>> =
            responses.filter { it.fetchOrderState != null }
                    .map { it.fetchOrderState!! }
                    .distinctUntilChanged()

    override val cancelOrder: Observable<LceStateGeneric<Unit, Throwable>> =
            responses.filter { it.cancelOrderState != null }
                    .map { it.cancelOrderState!! }
                    .distinctUntilChanged()

    override val cloneOrder: Observable<LceStateGeneric<Unit, Throwable>> =
            responses.filter { it.cloneOrderState != null }
                    .map { it.cloneOrderState!! }
                    .distinctUntilChanged()

    override val orderEvaluationState: Observable<LceStateGeneric<OrderEvaluation, Throwable>> =
            responses.filter { it.orderEvaluationState != null }
                    .map { it.orderEvaluationState!! }
                    .distinctUntilChanged()

    /**
     * In each branch a helper extension wraps the repository Single or Completable, and a lambda
     * turns the supplied LceStateGeneric into an Action. RefreshState always fetches page 1, and
     * its result replaces ordersList wholesale, dropping any pages appended before. For a next
     * page, the fetched orders are appended to the current content and its other fields are kept.
     * For example, 20 loaded orders plus a 20-order page 2 gives content with 40 orders. With no
     * content loaded, the branch emits DoNothing, which leaves State unchanged.
     */
    override fun act(request: Request, state: State): Observable<Action> = when (request) {
        is Request.RefreshState ->
            goOrderRepository.getOrders(page = 1, isActive = request.isActive)
                    .singleToLceState<GoOrderResponse, Action> { Action.OrdersState(it) }
        // A next page is only requested once the first page has been loaded
        is Request.LoadPageByNumber -> state.ordersList?.content?.let { prevData ->
            goOrderRepository.getOrders(page = request.pageNumber, isActive = request.isActive)
                    .singleToLceWithCallbacks<GoOrderResponse, Action>(
                            transformer = { nextPage ->
                                Action.OrdersState(
                                        LceStateGeneric.content(prevData.copy(orders = prevData.orders + nextPage.orders))
                                )
                            },
                            onLoading = { Action.NextPageLoadingStateUpdate(it) },
                            onError = { Action.NextPageLoadingStateUpdate(it) }
                    )
        } ?: Observable.just(Action.DoNothing)
        is Request.CancelOrder -> goOrderRepository.cancelOrder(request.id)
                .completableToLceWithCallbacks<Action>(
                    {
                        // On success the cancelled order is removed locally by id instead of
                        // reloading. For example, ids [5, 7, 9] with 7 cancelled become [5, 9]. If
                        // no list content exists, this becomes DoNothing.
                        val listAction = state.ordersList?.content
                                ?.let { prevData ->
                                    Action.OrdersState(
                                            LceStateGeneric.content(
                                                    prevData.copy(orders = prevData.orders.filter { it.id != request.id })
                                            )
                                    )
                                }
                                ?: Action.DoNothing
                        // The pruned list is emitted before the cancel success, so by the time
                        // cancelOrderState is reduced the shortened list is already in State.
                        Observable.just(listAction, Action.CancelOrderState(LceStateGeneric.content(Unit)))
                    },
                    { Action.CancelOrderState(LceStateGeneric.error(it)) },
                    { Action.DoNothing }
                )
        is Request.CloneOrder -> goOrderRepository.cloneOrder(request.id)
                .completableToLceState<Action> { Action.CloneOrderState(it) }
        is Request.FetchOrder -> goOrderRepository.fetchOrder(request.id)
                .singleToLceState<GoOrder, Action> { Action.FetchOrderState(it) }

        // FetchPaymentMethods is an object, so it is matched without is. PayOrder maps every
        // PaymentMethod subtype to the matching OrderPay, and GooglePay requires gPayToken to be
        // non-null. UnbindCard publishes the repository's String result. EvaluateOrder turns the
        // Completable into a Single with toSingleDefault, so its content echoes the submitted
        // evaluation.
        Request.FetchPaymentMethods -> goOrderRepository.getPaymentMethods()
                .singleToLceState<List<PaymentMethod>, Action> { Action.PaymentMethodsState(it) }
        is Request.PayOrder ->
            goOrderRepository.order(
                when (request.paymentMethod) {
                    is PaymentMethod.Card -> OrderPay.Card(request.id, request.paymentMethod)
                    is PaymentMethod.CardOnDelivery ->
                        OrderPay.CardOnDelivery(request.id, request.paymentMethod)
                    is PaymentMethod.Sbp -> OrderPay.Sbp(request.id, request.paymentMethod)
                    is PaymentMethod.Wallet -> OrderPay.Wallet(request.id, request.paymentMethod)
                    is PaymentMethod.BindedCard ->
                        OrderPay.BindedCard(request.id, request.paymentMethod)
                    is PaymentMethod.GooglePay ->
                        OrderPay.GooglePay(request.gPayToken!!, request.id, request.paymentMethod)
                }
            )
                    .map<OrderPaymentState> { OrderPaymentState.PayOnlySuccess(request.paymentMethod, it) }
                    .singleToLceState<OrderPaymentState, Action> { Action.OrderPayed(it) }
        is Request.UnbindCard -> goOrderRepository.unbindCard(request.boundCardId)
                .singleToLceState<String, Action> { Action.CardUnbound(it) }
        is Request.EvaluateOrder -> goOrderRepository
                .setOrderEvaluationById(request.id, request.evaluation)
                .toSingleDefault(request.evaluation)
                .singleToLceState<OrderEvaluation, Action> { Action.OrderEvaluated(it) }
    }

    /**
     * Each action replaces exactly one State field and copies the rest, so results of different
     * requests never overwrite one another.
     */
    override fun reduce(previousState: State, action: Action) = when (action) {
        is Action.OrdersState -> previousState.copy(ordersList = action.state)
        is Action.NextPageLoadingStateUpdate -> previousState.copy(nextPageLoadingState = action.state)
        is Action.CancelOrderState -> previousState.copy(cancelOrderState = action.state)
        is Action.CloneOrderState -> previousState.copy(cloneOrderState = action.state)
        is Action.FetchOrderState -> previousState.copy(fetchOrderState = action.state)
        is Action.OrderPayed -> previousState.copy(paymentState = action.state)
        is Action.PaymentMethodsState -> previousState.copy(paymentMethods = action.state)
        // Returns the same State, so no field changes and distinctUntilChanged keeps every
        // observable from emitting.
        Action.DoNothing -> previousState
        is Action.CardUnbound -> previousState.copy(unbindCardState = action.state)
        is Action.OrderEvaluated -> previousState.copy(orderEvaluationState = action.state)
    }
}
