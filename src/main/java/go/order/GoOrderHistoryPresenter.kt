/*
 * Turns view events, order-list updates and incoming deeplinks into ScreenActions and folds each
 * one through reduce into a new ViewState plus an optional command. State changes happen only in
 * reduce. Side effects such as route pushes, root changes and model requests are wrapped in
 * Process*Command objects that run later and return null. Reload, tab-change and page-scroll
 * commands ask the model to fetch, and the model's orders and nextPageLoading streams come back as
 * OrdersUpdated and NextPageLoadingState. Pay and rate clicks take a detour: their lambdas return
 * an OrderClicked action with showEvaluation false or true.
 */
package go.order

import app.ui.actions.PopToRootAction
import app.ui.actions.PushRouteAction
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import go.order.GoOrderHistoryScreen.OrderHistoryEmpty
import go.order.GoOrderHistoryScreen.View
import go.order.GoOrderHistoryScreen.ViewState
import go.order.entity.GoOrderListItemUi
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrderResponse
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEstimationType
import ru.ralvodex.friendsclub.domain.entities.orders.Status
import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModel
import ru.ralvodex.friendsclub.ui.core.entities.PageStatus
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.entities.canLoadMore
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.dateTimeCommaFormatter
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import unnamed.formatShippingPeriod

/**
 * The injected model has to be a GoOrderHistoryModelImpl at run time, because the load, reload and
 * tab commands cast presenter.model to it before scheduling requests. Those commands also read
 * model from outside the class.
 */
class GoOrderHistoryPresenter @Inject constructor(
    val model: GoOrderHistoryModel,
    val router: Router<SparRoute, RouteContext>,
    val resourceReader: ResourceReader,
    val params: GoOrderHistoryScreen.Params,
    val deeplinksModel: DeeplinksModel,
    schedulers: AppSchedulers
) : BaseDispatchingMviPresenter<View, ViewState, ScreenAction>(schedulers) {

    private val reducer = ActionsReducer(this)

    // Emits on every view attach
    private val loadTrigger = PublishRelay.create<Unit>()

    override fun attachView(view: View) {
        super.attachView(view)
        // Each attach, re-attaches included, is merged with reload clicks into
        // ScreenAction.Reload, so the current tab is refreshed whenever the view comes back.
        loadTrigger.accept(Unit)
    }

    /**
     * The screen opens with params.showActive as the first field, and every other field starts
     * from a fixed literal. No data is requested until the first attach produces a Reload.
     */
    override fun initialState() = ViewState(params.showActive, null, null, null, false, false, true, null)

    /**
     * Model streams are localized with resourceReader before they become actions. Order clicks
     * from the view always start with showEvaluation false.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
        model.nextPageLoading
            .map { it.localizeErrorState(resourceReader) }
            .map { ScreenAction.NextPageLoadingState(it) },
        model.orders
            .map { it.localizeErrorState(resourceReader) }
            .map { ScreenAction.OrdersUpdated(it) },
        // The model starts with NoLink; only a link that arrives while the history is open leaves it.
        deeplinksModel.observeDebouncedDeeplink()
            .map { it.deeplink }
            .filter { it !is Deeplink.NoLink }
            .map { ScreenAction.DeeplinkEvent(it) },
        intent { it.onBackClicked() }.map { ScreenAction.BackPressed },
        intent { it.onReloadClicked() }.mergeWith(loadTrigger).map { ScreenAction.Reload },
        intent { it.onGoToCatalogClicked() }.map { ScreenAction.GoToCatalog },
        intent { it.onTabSelected() }.map { ScreenAction.TabSelected(it) },
        intent { it.onOrderClicked() }.map { ScreenAction.OrderClicked(it, false) },
        intent { it.onPayOrderClicked() }.map { ScreenAction.OrderPayClicked(it) },
        intent { it.onNextPageScrolled() }.map { ScreenAction.LoadPage(it) },
        intent { it.onRateOrderClicked() }.map { ScreenAction.RateClicked(it) }
    )

    /**
     * Each branch returns the next state plus either null or a command that runs outside the
     * reducer. A non-null value returned by a command is a further action, and only the pay and
     * rate branches produce one.
     */
    override fun reduce(previousState: ViewState, action: ScreenAction): Pair<ViewState, (() -> ScreenAction?)?> {
        val presenter = reducer.presenter
        val router = presenter.router
        return when (action) {
            is ScreenAction.BackPressed ->
                previousState to ProcessBackPressedCommand(PopToRootAction(router as ConductorAppRouter, 0))

            is ScreenAction.DeeplinkEvent ->
                previousState to ProcessDeeplinkEventCommand(PopToRootAction(router as ConductorAppRouter, 1))

            is ScreenAction.GoToCatalog ->
                previousState to ProcessGoToCatalogCommand(router.setRoot(SparRoute.AuthorizedTabs))

            is ScreenAction.LoadPage ->
                if (previousState.pageState.canLoadMore(action.page)) {
                    // isPageLoaded is cleared before the request goes out. It is set back to true
                    // by the matching NextPageLoadingState content or by a new OrdersUpdated page.
                    previousState.copy(isPageLoaded = false) to
                        ProcessLoadPageCommand(presenter, action, previousState)
                } else {
                    // A page that canLoadMore rejects leaves both the state and the model
                    // untouched, so no request is scheduled.
                    previousState to null
                }

            is ScreenAction.NextPageLoadingState -> {
                val lce = action.state
                val pagedListState = previousState.pageState
                // Only the page status moves between PROGRESS, ERROR and LOADED, and the rows stay
                // as they are. When there is no pageState, for example after an empty response,
                // the ?.copy keeps it null and only isPageLoaded can change.
                val newState = when {
                    lce.isLoading ->
                        previousState.copy(pageState = pagedListState?.copy(pageStatus = PageStatus.PROGRESS))
                    lce.isError ->
                        previousState.copy(pageState = pagedListState?.copy(pageStatus = PageStatus.ERROR))
                    else ->
                        previousState.copy(
                            pageState = pagedListState?.copy(pageStatus = PageStatus.LOADED),
                            isPageLoaded = true
                        )
                }
                newState to null
            }

            is ScreenAction.OrderClicked -> {
                val order = action.order
                // Online marketplace orders open the payment detail screen
                val command: () -> ScreenAction? = if (order.serviceId == MarketPlaceService.ServiceId.online) {
                    ProcessOrderClickedOnlineCommand(
                        PushRouteAction(SparRoute.PayOrderDetail(order.id, action.showEvaluation), router as ConductorAppRouter, null, false)
                    )
                } else {
                    // Every other service id opens the Go order detail route. Both branches pass
                    // showEvaluation on, and it is true only when the click came through
                    // RateClicked.
                    ProcessOrderClickedDetailCommand(
                        PushRouteAction(SparRoute.GoOrderDetail(order.id, action.showEvaluation), router as ConductorAppRouter, null, false)
                    )
                }
                previousState to command
            }

            is ScreenAction.OrderPayClicked ->
                previousState to { ScreenAction.OrderClicked(action.order, false) }

            is ScreenAction.OrdersUpdated -> {
                val resourceReader = presenter.resourceReader
                val lce = action.state
                // The checks run in the order loading, error, content. A loading or error update
                // touches only the two flags, so the rows or empty state from the last content
                // stay on screen. Any other state leaves the state unchanged.
                val newState = when {
                    lce.isLoading -> previousState.copy(isError = false, isLoading = true)
                    lce.isError -> previousState.copy(isError = true, isLoading = false)
                    lce.isContent -> {
                        // Content is expected to be a GoOrderResponse, and the as cast throws
                        // otherwise.
                        val response = lce.requireContent() as GoOrderResponse
                        if (response.orders.isEmpty()) {
                            // Empty-state texts depend on the selected tab
                            val (titleRes, messageRes, buttonRes) = if (previousState.isActive) {
                                // These are the title, message and button string ids for the
                                // active tab. The other tab gets no button id, so button below is
                                // null.
                                Triple(2131952466, 2131952467, 2131952507)
                            } else {
                                Triple(2131952468, 2131952469, null)
                            }
                            val title = resourceReader.getString(titleRes)
                            val message = resourceReader.getString(messageRes)
                            val button = buttonRes?.let { resourceReader.getString(it) }
                            // The empty page ends the loading and drops the rows and paging left
                            // from the previous load or tab.
                            previousState.copy(emptyState = OrderHistoryEmpty(title, message, button), content = null, pageState = null, isLoading = false)
                        } else {
                            // One label is read per response and is prefixed to each row's
                            // formatted creation time.
                            val createdLabel = resourceReader.getString(2131952435)
                            // Paging comes from this response's pageable. content is set to
                            // exactly this response's rows and is not appended to the previous
                            // list.
                            val pagedListState = PagedListState(response.pageable, PageStatus.LOADED)
                            val orders = response.orders.map { item ->
                                val isAwaitingPayment =
                                    item.status.code in Status.Description.Awaiting_payment.range
                                // A missing shipping time or creation time becomes an empty string
                                // rather than null, so every row carries both text fields.
                                val shipping = item.dateTimeShipping?.formatShippingPeriod() ?: ""
                                val created = item.dateTimeCreate?.let { dateTimeCommaFormatter.format(it) }
                                val createdText = if (created != null) "$createdLabel $created" else ""
                                // A status is shown only when its code falls in the All range and
                                // both its color and its name are non-blank.
                                val hasStatus = item.status.code in Status.Description.All.range &&
                                    item.status.color.isNotBlank() &&
                                    item.status.name.isNotBlank()
                                // Rating is offered only when estimation applies and neither score
                                // exists, and a rating is shown only when both scores exist. With
                                // buildQuality 4 and deliveryQuality null, canRate is false and
                                // rating is null, so neither appears.
                                val canRate = item.estimationType != OrderEstimationType.NONE &&
                                    item.evaluation?.buildQuality == null &&
                                    item.evaluation?.deliveryQuality == null
                                val rating = item.evaluation?.let { evaluation ->
                                    evaluation.buildQuality?.let { buildQuality ->
                                        evaluation.deliveryQuality?.let { deliveryQuality ->
                                            buildQuality to deliveryQuality
                                        }
                                    }
                                }
                                GoOrderListItemUi(
                                    item.id,
                                    item.orderNumber,
                                    item.serviceId,
                                    item.status.color,
                                    item.status.name,
                                    shipping,
                                    createdText,
                                    isAwaitingPayment,
                                    hasStatus,
                                    canRate,
                                    rating
                                )
                            }
                            // A non-empty page clears any empty state and marks the page as
                            // loaded.
                            previousState.copy(
                                pageState = pagedListState,
                                content = orders,
                                emptyState = null,
                                isPageLoaded = true,
                                isLoading = false
                            )
                        }
                    }
                    else -> previousState
                }
                newState to null
            }

            is ScreenAction.RateClicked ->
                previousState to { ScreenAction.OrderClicked(action.order, true) }

            is ScreenAction.Reload ->
                previousState to ProcessReloadCommand(presenter, previousState)

            is ScreenAction.TabSelected ->
                if (previousState.isActive == action.isActive) {
                    // Reselecting the current tab does nothing, so no reload request goes out.
                    previousState to null
                } else {
                    // Switching tabs keeps the old rows until the new response arrives, shows
                    // loading and emits a one-shot resetPagination. The command reads
                    // action.isActive, which is the new tab, not previousState.
                    previousState.copy(
                        isActive = action.isActive,
                        emptyState = null,
                        isLoading = true,
                        resetPagination = SingleEvent(Unit)
                    ) to ProcessTabSelectedCommand(presenter, action)
                }
        }
    }
}
