/*
 * Drives a screen that lists the products of one cheque and lets the user rate each of them.
 * getIntents turns the history model's cheque stream and the view's event streams into screen
 * actions. reduce folds each action into a new ViewState and may return a command that runs side
 * effects such as reloading, navigating or scheduling a rating request. The first content emission
 * builds the product list; later emissions of the same stream are re-dispatched as
 * UpdateEvaluationProduct, so only the ratings and the bottom dialog change. buildChequeInfo maps
 * the domain Cheque to display strings through the resource reader.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.history.Cheque
import ru.ralvodex.friendsclub.domain.history.HistoryModel
import ru.ralvodex.friendsclub.domain.history.HistoryModelImpl
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.formatAmount
import ru.ralvodex.friendsclub.ui.core.utils.normalizeBalance
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDetailsScreen.ChequeInfo
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDetailsScreen.DialogBottom
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDetailsScreen.ProductDialogBottom
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDetailsScreen.ViewState
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class ProductRatingDetailsPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val historyModel: HistoryModel,
    private val analyticsService: AnalyticsService,
    private val resourceReader: ResourceReader,
    val params: ProductRatingDetailsScreen.Params,
    private val router: Router<SparRoute, RouteContext>
) : BaseDispatchingMviPresenter<ProductRatingDetailsScreen.View, ViewState, ScreenAction>(schedulers) {

    /**
     * Holds a reference back to this presenter; reduce reaches the router, models and resource
     * reader through it.
     */
    private val actionsReducer = ActionsReducer(
        presenter = this
    )

    /**
     * The screen opens in the loading state with no content; the first chequeState emission
     * replaces this.
     */
    override fun initialState(): ViewState =
        ViewState(isLoading = true, error = null, chequeInfo = null, message = null, dialogBottom = null)

    /**
     * Binds a view stream, picked by the selector lambda, through the base presenter's intent, so
     * each view event source below goes through the same binding.
     */
    private fun <T : Any> eventObservable(binder: ProductRatingDetailsScreen.View.() -> Observable<T>): Observable<T> =
        intent { it.binder() }

    override fun getIntents(): List<Observable<out ScreenAction>> {
        // The cheque stream is merged with a call to loadChequeInfo for params.chequeId, so
        // subscribing starts the load whose results come back as UpdateList. refreshClicks map to
        // BannerClicked, while repeatClicks map to RefreshClicked.
        return listOf(
            historyModel.chequeState
                .map { UpdateList(it) }
                .mergeWithAction { historyModel.loadChequeInfo(params.chequeId) },
            eventObservable { repeatClicks }
                .map { RefreshClicked },
            eventObservable { clearSnackbar }
                .map { ClearSnackbar },
            eventObservable { backClicks }
                .map { BackClicked },
            eventObservable { rateItemClicks }
                .map { ItemEvaluationClicked(it) },
            eventObservable { ratingChanges }
                .map { ProductRatingChanged(it.productId, it.rating) },
            eventObservable { dialogSubmit }
                .map { SendRatingClicked(it.chequeId, it.externalCodeFrom1C, it.rating) },
            eventObservable { dialogDismissClicks }
                .map { ProductRatingDialogDismissed },
            eventObservable { refreshClicks }
                .map { BannerClicked }
        )
    }

    /**
     * Each branch returns the next state paired with an optional command; a command runs its side
     * effects and returns a follow-up action or null. For ProductRatingChanged, a rating of 0
     * gives DialogDisabled and any other value gives DialogEnabled.
     */
    override fun reduce(previousState: ViewState, action: ScreenAction): Pair<ViewState, Command<ScreenAction>?> {
        val presenter = actionsReducer.presenter
        return when (action) {
            is UpdateList -> {
                val lce = action.state
                val content = lce.content
                val chequeInfo = previousState.chequeInfo
                when {
                    // Products are already shown: only their evaluations have to be refreshed
                    chequeInfo != null && chequeInfo.products.isNotEmpty() -> {
                        val evaluationAction = UpdateEvaluationProduct(lce)
                        // The state stays as it is and the command hands back
                        // UpdateEvaluationProduct, so the same emission is reduced a second time
                        // through the evaluation branch.
                        previousState to { evaluationAction }
                    }
                    // The first content emission builds the list and clears loading and error.
                    lce.isContent && content != null -> previousState.copy(
                        isLoading = false,
                        error = null,
                        chequeInfo = presenter.buildChequeInfo(content)
                    ) to null
                    // A failed first load shows an error text and no list; any other state, such
                    // as loading, falls through to the loading state below.
                    lce.isError -> previousState.copy(
                        isLoading = false,
                        error = presenter.resourceReader.getString(2131952139),
                        chequeInfo = null
                    ) to null
                    else -> previousState.copy(isLoading = true, error = null, chequeInfo = null) to null
                }
            }
            is BackClicked -> {
                // The back command is only built here; it runs when the returned command is
                // invoked.
                val backCommand = presenter.router.back()
                previousState to {
                    backCommand()
                    null
                }
            }
            is RefreshClicked -> previousState.copy(isLoading = true, error = null, chequeInfo = null) to {
                presenter.historyModel.loadChequeInfo(presenter.params.chequeId)
                null
            }
            is ClearSnackbar -> previousState.copy(message = null) to null
            is UpdateEvaluationProduct -> {
                val lce = action.state
                val content = lce.content
                when {
                    // New content after a rating rebuilds the whole list and closes the dialog and
                    // any message.
                    lce.isContent && content != null -> {
                        val info = presenter.buildChequeInfo(content)
                        previousState.copy(
                            isLoading = false,
                            error = null,
                            chequeInfo = info,
                            message = null,
                            dialogBottom = null
                        ) to {
                            // Once every product has an evaluation the whole cheque is marked as rated
                            if (info.allRated) {
                                presenter.historyModel.scheduleRequest(HistoryModelImpl.Request.UpdateAllRated(info.id))
                            }
                            null
                        }
                    }
                    // On error the current list is kept, a snackbar message is set and the dialog
                    // switches to DialogClear; a non-content, non-error state only shows the
                    // loading dialog.
                    lce.isError -> previousState.copy(
                        message = presenter.resourceReader.getString(2131953076),
                        dialogBottom = DialogBottom.DialogClear
                    ) to null
                    else -> previousState.copy(message = null, dialogBottom = DialogBottom.DialogIsLoading) to null
                }
            }
            is ItemEvaluationClicked -> {
                // The analytics event is logged inside reduce, once for each click, even when no
                // list is shown.
                presenter.analyticsService.logEventWithoutProperties(Event.EVENT_EVALUATE_PRODUCTS_CARD)
                val chequeInfo = previousState.chequeInfo
                if (chequeInfo != null) {
                    // first needs a product with the clicked id to be in the list; without one it
                    // throws NoSuchElementException.
                    val product = chequeInfo.products.first { it.productId == action.id }
                    val bottom = ProductDialogBottom(
                        product.id1C,
                        product.productId,
                        product.chequeId,
                        product.name,
                        product.price,
                        product.rating
                    )
                    previousState.copy(dialogBottom = DialogBottom.DialogDefault(bottom)) to null
                } else {
                    // No list is shown yet, so the click leaves the state unchanged.
                    previousState to null
                }
            }
            is ProductRatingChanged -> previousState.copy(
                dialogBottom = if (action.rating == 0) DialogBottom.DialogDisabled else DialogBottom.DialogEnabled
            ) to null
            is SendRatingClicked -> {
                presenter.analyticsService.logEventWithoutProperties(Event.EVENT_SEND_RATING)
                // The dialog shows loading until the rating request's result comes back through
                // chequeState and is handled by UpdateEvaluationProduct.
                previousState.copy(dialogBottom = DialogBottom.DialogIsLoading) to {
                    presenter.historyModel.scheduleRequest(
                        HistoryModelImpl.Request.SetProductEvaluation(action.chequeId, action.externalCodeFrom1C, action.rating)
                    )
                    null
                }
            }
            is ProductRatingDialogDismissed -> previousState.copy(dialogBottom = null) to null
            is BannerClicked -> {
                // The push command is built now and runs only when the returned command is
                // invoked.
                val navigateCommand = presenter.router.push(SparRoute.ShopProductList(6, false))
                previousState to {
                    navigateCommand()
                    null
                }
            }
        }
    }

    /**
     * Builds the display model from a cheque; it is called for the first load and again after each
     * evaluation update.
     */
    private fun buildChequeInfo(cheque: Cheque): ChequeInfo {
        // allRated is checked over every element, including those the filter below drops. For
        // example, with three elements where one has no code1C and no evaluation, the list shows
        // two rated products but allRated is false.
        val allProductsRated = cheque.elements
            .all { chequeElement -> chequeElement.evaluation != null }
        val itemsCount = resourceReader.getFormattedString(
            R.string.cart_product_items_count_format,
            cheque.chequeItemCount
        )
        val time = resourceReader.getString(R.string.cart_product_time)
        val sum = resourceReader.getFormattedString(
            R.string.price_ruble_format,
            cheque.discountedSum.formatAmount()
        )
        // Only elements with id, chequeId and code1C all present are shown, so the empty-string
        // fallbacks for those three fields never apply. A missing price, quantity or name becomes
        // an empty string, and a missing canBeRated becomes false.
        val products = cheque.elements
            .filter { it.id != null && it.chequeId != null && it.code1C !=null}
            .map { i ->
                ChequeInfo.Product(
                    id1C = i.code1C ?: "",
                    productId = i.id ?: "",
                    chequeId = i.chequeId ?: "",
                    price = i.price?.let { resourceReader.getFormattedString(R.string.price_ruble_format, it.normalizeBalance()) } ?: "",
                    quantity = i.quantity ?: "",
                    name = i.productName ?: "",
                    canBeRatedIsVisible = i.canBeRated ?: false,
                    ratingIsVisible = i.evaluation != null,
                    buttonText = resourceReader.getString(R.string.cart_product_wait_to_rate),
                    rating = i.evaluation
                )
            }
        // The products are copied into an ArrayList, and totalText receives the time string read
        // above.
        return ChequeInfo(
            id = cheque.id,
            productCountText = itemsCount,
            totalText = time,
            totalPrice = sum,
            products = ArrayList(products),
            allRated = allProductsRated
        )
    }
}
