/*
 * Presenter for an orders history screen. It turns view events and model update streams into
 * actions, and `reduce` maps each action to a new screen state plus an optional command that
 * pushes a route, schedules a model request or dispatches another action. List updates reach
 * `reduce` as `OrderListUpdated`, which is dispatched again as `OrdersListInitial` or
 * `OrdersListRange` depending on `isInitialLoading`. Paging is tracked in `pageState`. The
 * injected model must be an `OrderHistoryModelImpl`, because the update streams and
 * `scheduleRequest` are reached through that cast.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.shop.orderhistory.OrderHistoryModel
import ru.ralvodex.friendsclub.domain.shop.orderhistory.OrderHistoryModelImpl
import ru.ralvodex.friendsclub.domain.shop.orderhistory.OrderHistoryRequest
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.entities.PageStatus
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.entities.canLoadMore
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.transformers.OrderToOrderUiTransformer

class OrdersHistoryPresenter @Inject constructor(
  private val orderHistoryModel: OrderHistoryModel,
  val resourceReader: ResourceReader,
  private val router: Router<SparRoute, RouteContext>,
  val analyticsService: AnalyticsService,
  val orderToOrderUiTransformer: OrderToOrderUiTransformer,
  schedulers: AppSchedulers
) : BaseDispatchingMviPresenter<OrdersHistoryScreen.View, OrdersHistoryScreen.State, Action>(schedulers) {

  // Emits on every view attach so that the list is reloaded
  private val attachRelay = PublishRelay.create<Unit>()

  /**
   * The view is attached first and only then the relay emits. A `PublishRelay` keeps no value, so
   * an attach that happens before the intents are subscribed produces no `Reload`.
   */
  override fun attachView(view: OrdersHistoryScreen.View) {
    super.attachView(view)
    attachRelay.accept(Unit)
  }

  /**
   * Both `isLoading` and `isInitialLoading` start true, so the first list updates are handled as
   * `OrdersListInitial`.
   */
  override fun initialState() = OrdersHistoryScreen.State(
    ordersListState = null,
    isLoading = true,
    isContent = false,
    isEmpty = false,
    errorState = null,
    newsError = null,
    isCancelOrderDialogVisible = false,
    pageState = null,
    isPageLoaded = false,
    isInitialLoading = true
  )

  /**
   * Logs the screen event every time this method is called, not once per screen.
   */
  override fun getIntents(): List<Observable<out Action>> {
    analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_ORDERS_LIST)
    // Throws `ClassCastException` if the injected model is any other implementation.
    val model = orderHistoryModel as OrderHistoryModelImpl
    val reloadIntent = intent(OrdersHistoryScreen.View::onReloadClicked)
      .mergeWith(attachRelay)
      .map { Reload }
    // The order being cancelled shows a spinner on its cancel button until the request ends.
    val cancellingOrder = model.orderLoadingUpdates
      .map { listOf(it) }
      .startWith(emptyList<LceStateGeneric<Int, Throwable>>())
    // Every list update goes through OrderListUpdated, which tells the first load from later
    // pages.
    val ordersList = Observables.combineLatest(model.ordersListUpdates, cancellingOrder) { lce, cancelling ->
      LceStateGeneric(
        lce.isLoading,
        lce.content?.let { orderToOrderUiTransformer(it, cancelling.firstOrNull()) },
        lce.error
      ).localizeErrorState(resourceReader)
    }
    // Each stream maps to one action type. All of them go through `reduce`.
    return listOf(
      reloadIntent,
      ordersList.map(::OrderListUpdated),
      model.nextPageLoadingUpdates
        .map(::NextPageLoadingState),
      model.orderLoadingUpdates
        .filter { it.isError }
        .map { OrderCancellationError(it.localizeErrorState(resourceReader).error) },
      intent(OrdersHistoryScreen.View::onItemOrderClicked)
        .map { (orderId, showEvaluation) ->
          OrderClicked(orderId, showEvaluation)
        },
      intent(OrdersHistoryScreen.View::onPayOrderClicked)
        .map { orderId ->
          OrderClicked(orderId, showEvaluation = false)
        },
      intent(OrdersHistoryScreen.View::onCancelOrderClicked)
        .map(::CancelOrderClicked),
      intent(OrdersHistoryScreen.View::onNewsErrorShown)
        .map { NewsErrorClear },
      // The dialog's positive button takes its order id from the latest cancel click; a confirm
      // before any cancel click emits nothing.
      intent(OrdersHistoryScreen.View::onCancelDialogPositiveButton)
        .withLatestFrom(intent(OrdersHistoryScreen.View::onCancelOrderClicked)) { _, orderId -> orderId }
        .map(::CancelDialogPositiveButton),
      intent(OrdersHistoryScreen.View::onCancelDialogDismissed)
        .map { CancelDialogDismissed },
      intent(OrdersHistoryScreen.View::onNextPageScrolled)
        .map { pageNumber -> LoadPage(pageNumber) },
      intent(OrdersHistoryScreen.View::onLastPageRetryClicked)
        .map { LastPageRetryClicked })
  }

  override fun reduce(
    previousState: OrdersHistoryScreen.State,
    action: Action
  ): Pair<OrdersHistoryScreen.State, Command<Action>?> =
    when (action) {
      is OrderListUpdated -> {
        // Example: after initial content arrives, `isInitialLoading` is false. A later non-loading
        // update becomes `OrdersListRange`, but a loading update becomes `OrdersListInitial`
        // again, which clears the list and sets `isInitialLoading` back to true.
        val lce = action.state
        // Once the initial load is done, further non-loading updates are treated as page ranges
        val nextAction = if (!lce.isLoading && !previousState.isInitialLoading) {
          OrdersListRange(lce)
        } else {
          OrdersListInitial(lce)
        }
        // The state is left unchanged. The command only returns the chosen action, so `reduce`
        // runs a second time to apply it.
        Pair(previousState, { nextAction })
      }
      is OrdersListInitial -> {
        val lce = action.state

        // The content is expected to be the UI list state built by `orderToOrderUiTransformer`.
        // The error is likewise read as a `String` below.
        val data = lce.content as OrdersHistoryScreen.OrdersListState?
        val orderList = data?.ordersListUi
        // True both when there is no content and when the list has no items.
        val isEmpty = orderList == null || orderList.isEmpty()

        val state = when {
          // A loading update drops the list and the page state.
          lce.isLoading -> previousState.copy(
            ordersListState = null,
            isLoading = true,
            isContent = false,
            isEmpty = false,
            errorState = null,
            pageState = null,
            isInitialLoading = true
          )
          // Content marks the first page as loaded, with the model's `pageable` carried into
          // `pageState`.
          data != null -> previousState.copy(
            ordersListState = data,
            isLoading = false,
            isContent = true,
            isEmpty = isEmpty,
            errorState = null,
            isPageLoaded = true,
            pageState = PagedListState(data.pageable, PageStatus.LOADED),
            isInitialLoading = false
          )
          else -> previousState.copy(
            isLoading = false,
            isContent = false,
            isEmpty = false,
            errorState = OrdersHistoryScreen.ErrorState(
              lce.error as String? ?: resourceReader.getString(R.string.error_something_went_wrong)
            ),
            isInitialLoading = false
          )
        }

        // The else branch covers an update that is neither loading nor carrying content. It keeps
        // the old list and `pageState`, and uses the generic error text when `lce.error` is null.
        Pair(state, null)
      }
      is OrdersListRange -> {
        val lceState = action.state
        // Loading and error ranges leave the state unchanged.
        val data = lceState.content as OrdersHistoryScreen.OrdersListState?
        if (data != null) {
          // Only the list and page fields change. `isLoading`, `isContent`, `isEmpty` and
          // `errorState` keep their values from the initial load.
          val state = previousState.copy(
            ordersListState = data,
            pageState = PagedListState(
              data.pageable,
              PageStatus.LOADED
            ),
            isPageLoaded = true
          )
          Pair(state, null)
        } else {
          Pair(previousState, null)
        }
      }
      is NextPageLoadingState -> {
        val lce = action.state
        // Updates only the status of the current page. If `pageState` is null it stays null, but a
        // non-error, non-loading update still sets `isPageLoaded`.
        val state = when {
          lce.isLoading -> {
            previousState.copy(
              pageState = previousState.pageState?.copy(pageStatus = PageStatus.PROGRESS)
            )
          }
          lce.isError -> {
            previousState.copy(pageState = previousState.pageState?.copy(pageStatus = PageStatus.ERROR))
          }
          else -> {
            previousState.copy(
              pageState = previousState.pageState?.copy(pageStatus = PageStatus.LOADED),
              isPageLoaded = true
            )
          }
        }
        Pair(state, null)
      }
      is OrderClicked -> {
        // `push` returns an action that is run later inside the command, so navigation is a side
        // effect and the state stays the same.
        val routeAction = router.push(
          SparRoute.PayOrderDetail(action.orderId, action.showEvaluation)
        )
        Pair(previousState, command { routeAction() })
      }
      is CancelOrderClicked -> {
        // The order id is not stored in state. The positive-button intent gets it from the latest
        // cancel click.
        Pair(previousState.copy(isCancelOrderDialogVisible = true), null)
      }
      is CancelDialogPositiveButton -> {
        // Hides the dialog and schedules the cancellation. Progress and failures come back through
        // `orderLoadingUpdates`: a spinner via `cancellingOrder`, and errors via
        // `OrderCancellationError`.
        Pair(previousState.copy(isCancelOrderDialogVisible = false),
          command {
            (orderHistoryModel as OrderHistoryModelImpl).scheduleRequest(OrderHistoryRequest.CancelOrder(action.orderId))
          }
        )
      }
      is CancelDialogDismissed -> {
        Pair(previousState.copy(isCancelOrderDialogVisible = false), null)
      }
      is NewsErrorClear -> {
        Pair(previousState.copy(newsError = null), null)
      }
      is OrderCancellationError -> {
        // A null message clears `newsError` instead of setting it.
        Pair(previousState.copy(newsError = action.errorMessage?.let { Oneshot(it) }), null)
      }
      is Reload -> {
        // Keeps `ordersListState` and `pageState` and does not touch `isInitialLoading`. The
        // refreshed list arrives later through `ordersListUpdates`.
        Pair(
          previousState.copy(
            isLoading = true,
            isContent = false,
            isEmpty = false,
            errorState = null,
            isPageLoaded = false
          ),
          command {
            (orderHistoryModel as OrderHistoryModelImpl).scheduleRequest(OrderHistoryRequest.RefreshState)
          }
        )
      }
      is LoadPage -> {
        // `canLoadMore` takes the possibly null `pageState` and the requested page number. When it
        // refuses, the scroll event is ignored and no request is made.
        if (!previousState.pageState.canLoadMore(action.pageNumber)) {
          Pair(previousState, null)
        } else {
          // Clearing `isPageLoaded` marks a page request as in flight until a list or next-page
          // update sets it again.
          Pair(previousState.copy(isPageLoaded = false),
            command {
              (orderHistoryModel as OrderHistoryModelImpl).scheduleRequest(OrderHistoryRequest.LoadPageByNumber(action.pageNumber))
            }
          )
        }
      }
      is LastPageRetryClicked -> {
        // Retry asks for the page after the last one loaded. For example, a `pageNumber` of 2
        // requests page 3. With no `pageState` nothing is requested.
        val page = previousState.pageState?.pageable
        if (page == null) {
          Pair(previousState, null)
        } else {
          Pair(previousState,
            command {
              (orderHistoryModel as OrderHistoryModelImpl).scheduleRequest(OrderHistoryRequest.LoadPageByNumber(page.pageNumber + 1))
            }
          )
        }
      }
    }
}
