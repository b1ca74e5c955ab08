/*
 * Turns order-history requests into state changes for the shop screen. act calls the repository's
 * api to fetch the first page of 10, append a later page, or cancel an order, and wraps each
 * result in an action. reduce folds those actions into OrderHistoryState. The three update streams
 * publish each non-null field of the states from responses. A refresh must put content into
 * ordersList before LoadPageByNumber can do anything, because appending reads that list from the
 * current state.
 */
package ru.ralvodex.friendsclub.domain.shop.orderhistory

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceWithCallbacks
import ru.ralvodex.friendsclub.domain.entities.orders.OrderDetails
import ru.ralvodex.friendsclub.domain.entities.orders.OrdersList
import ru.ralvodex.friendsclub.repository.datamappers.order.toOrderDetails
import ru.ralvodex.friendsclub.repository.datamappers.order.toOrdersList
import ru.ralvodex.friendsclub.repository.shop.OrderRepository
import ru.ralvodex.friendsclub.repository.shop.OrderRepositoryImpl

/**
 * The initial state has all three fields null, so none of the update streams emits until an action
 * first sets its field.
 */
class OrderHistoryModelImpl @Inject constructor(
  schedulers: AppSchedulers,
  val orderRepository: OrderRepository
) : ReactiveModel<OrderHistoryState, OrderHistoryRequest, OrderHistoryAction>(
  OrderHistoryState(
    ordersList = null,
    nextPageLoadingState = null,
    orderLoadingState = null
  ), schedulers
), OrderHistoryModel {

  /**
   * Each of these streams drops states where its field is null and skips values equal to the
   * previous one. An unrelated field change therefore does not re-emit the same list or loading
   * state.
   */
  override val ordersListUpdates: Observable<LceStateGeneric<OrdersList, Throwable>> =
    responses
      .filter { it.ordersList != null }
      .map { it.ordersList!! }
      .distinctUntilChanged()

  override val nextPageLoadingUpdates: Observable<LceStateGeneric<Unit, Throwable>> =
    responses
      .filter { it.nextPageLoadingState != null }
      .map { it.nextPageLoadingState!! }
      .distinctUntilChanged()

  override val orderLoadingUpdates: Observable<LceStateGeneric<Int, Throwable>> =
    responses
      .filter { it.orderLoadingState != null }
      .map { it.orderLoadingState!! }
      .distinctUntilChanged()

  override fun act(
    request: OrderHistoryRequest,
    state: OrderHistoryState
  ): Observable<out OrderHistoryAction> {
    return when (request) {
      // orders are requested in pages of 10
      OrderHistoryRequest.RefreshState ->
        (orderRepository as OrderRepositoryImpl)
          .api
          .getOrders(1, 10)
          .map { it.toOrdersList() }
          .singleToLceState(OrderHistoryAction::OrdersState)
      is OrderHistoryRequest.LoadPageByNumber -> {
        // The loaded list is read from the state when the request arrives. If there is no content
        // yet, the request ends as DoNothing and no page is fetched.
        val ordersList = state.ordersList?.content
        if (ordersList != null) {
          // The first and last callbacks both build NextPageLoadingStateUpdate, so the paging
          // indicator is tracked apart from the list. The middle callback appends the new page's
          // orders to the loaded ones and takes the new page's pageable. For example, 10 loaded
          // orders plus a fetched page of 10 gives a list of 20.
          return (orderRepository as OrderRepositoryImpl)
            .api
            .getOrders(request.pageNumber, 10)
            .map { it.toOrdersList() }
            .singleToLceWithCallbacks<OrdersList, OrderHistoryAction>(
              OrderHistoryAction::NextPageLoadingStateUpdate,
              { nextPage ->
                OrderHistoryAction.OrdersState(
                  LceStateGeneric.content(
                    ordersList.copy(
                      orders = ordersList.orders + nextPage.orders,
                      pageable = nextPage.pageable
                    )
                  )
                )
              },
              OrderHistoryAction::NextPageLoadingStateUpdate)
        } else {
          return Observable.just(OrderHistoryAction.DoNothing)
        }
      }
      is OrderHistoryRequest.CancelOrder ->
        (orderRepository as OrderRepositoryImpl)
          .api
          .deleteOrder(request.orderId)
          .map { it.toOrderDetails() }
          .singleToLceWithCallbacks<OrderDetails, OrderHistoryAction>(
            OrderHistoryAction::OrderCanceled,
            { OrderHistoryAction.OrderCanceled(LceStateGeneric.content(it)) },
            OrderHistoryAction::OrderCanceled)
    }

  }

  override fun reduce(
    previousState: OrderHistoryState,
    action: OrderHistoryAction
  ): OrderHistoryState {
    // Each action sets only its own field, except OrderCanceled, which may rewrite the list or
    // record an error.
    return when (action) {
      is OrderHistoryAction.OrdersState ->
        previousState.copy(ordersList = action.state)
      is OrderHistoryAction.NextPageLoadingStateUpdate ->
        previousState.copy(nextPageLoadingState = action.state)
      is OrderHistoryAction.OrderCanceled -> {
        val canceledOrderState = action.state
        val ordersListState = previousState.ordersList
        if (ordersListState != null) {
          val orderDetails = canceledOrderState.content
          val ordersList = ordersListState.content
          // The list is patched only when the cancel result is content, carries details and a list
          // is loaded. The order with the matching id takes the returned status name, color and
          // code, and all other orders are kept as they are.
          if (canceledOrderState.isContent && orderDetails != null && ordersList != null) {
            val updatedOrdersList = ordersList.copy(
              orders = ordersList
                .orders
                .map { order ->
                  if (orderDetails.id == order.id)
                    order.copy(
                      statusName = orderDetails.statusName,
                      statusColor = orderDetails.statusColor,
                      statusCode = orderDetails.statusCode
                    )
                  else
                    order
                }
            )
            return previousState.copy(ordersList = LceStateGeneric.content(updatedOrdersList))
          }
          // A cancel error is stored in orderLoadingState rather than ordersList, so the orders
          // already shown stay in place.
          val error = canceledOrderState.error
          if (canceledOrderState.isError && error != null) {
            return previousState.copy(orderLoadingState = LceStateGeneric.error(error, null))
          }
        }
        // A loading cancel result, a result when no list is loaded, or content without details all
        // leave the state unchanged.
        previousState
      }
      OrderHistoryAction.DoNothing -> previousState
    }
  }
}
