/*
 * Drives a barcode scanning screen: view events and search results become ScreenAction values, and
 * ActionsReducer folds each one into a new ViewState plus an optional command that runs side
 * effects. A decoded EAN-13 or EAN-8 code stops the decoder and schedules a search on the shared
 * search model. That model's barcode search state comes back as BarcodeSearchState actions, which
 * show loading, open a product card or raise an error. Errors are Oneshot messages, and dismissing
 * them or returning to the screen turns the decoder back on.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.errors.network.NetworkError
import ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModel
import ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModelImpl
import ru.ralvodex.friendsclub.domain.shop.search.main.SearchRequest
import ru.ralvodex.friendsclub.ui.core.mappers.error.getConnectivityErrorMessage
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch.BarcodeSearchScreen.ViewState

class BarcodeSearchPresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val router: Router<SparRoute, RouteContext>,
    private val resourceReader: ResourceReader,
    private val searchMainModel: SearchMainModel,
    private val params: BarcodeSearchScreen.Params
) : BaseDispatchingMviPresenter<BarcodeSearchScreen.View, ViewState, ScreenAction>(schedulers) {
    /**
     * The reducer keeps the presenter so it can reach the presenter's private router, resource
     * reader, search model and params.
     */
    private val actionsReducer = ActionsReducer(this)

    /**
     * Starts with the decoder off, not loading and no errors; only StartDecoder, ErrorShow or
     * BackToScreen turn the decoder on.
     */
    override fun initialState(): ViewState {
        return ViewState()
    }

    /**
     * Each view stream maps to one action, and the model's barcodeSearchStateChanges feeds search
     * results back into the same reduce loop. The injected model must be a SearchMainModelImpl,
     * because that stream is read only through the cast.
     */
    override fun getIntents(): List<Observable<ScreenAction>> = listOf(
        intent(BarcodeSearchScreen.View::backClicks).map { ScreenAction.BackPressed },
        intent(BarcodeSearchScreen.View::newCodeDecoded).map { result: Result ->
            ScreenAction.OnBarcode(result.text, result.barcodeFormat)
        },
        intent(BarcodeSearchScreen.View::errorClicks).map { ScreenAction.ErrorShow },
        intent(BarcodeSearchScreen.View::backToScreenIntent).map { ScreenAction.BackToScreen },
        (searchMainModel as SearchMainModelImpl).barcodeSearchStateChanges.map(ScreenAction::BarcodeSearchState)
    )

    /**
     * Hands every action to ActionsReducer unchanged.
     */
    override fun reduce(
        state: ViewState,
        action: ScreenAction
    ): Pair<ViewState, (() -> ScreenAction?)?> = actionsReducer.reduce(state, action)

    // Commands return the next action to dispatch, or null when there is none.
    private class ActionsReducer(
        private val presenter: BarcodeSearchPresenter
    ) {
        private val router = presenter.router
        private val resourceReader = presenter.resourceReader

        // The state change itself has no side effects; navigation and scheduling happen only
        // inside the returned lambda, which yields a follow-up action or null.
        fun reduce(state: ViewState, action: ScreenAction): Pair<ViewState, (() -> ScreenAction?)?> {
            return when (action) {
                is ScreenAction.BackPressed -> state to {
                    // router.back() returns a navigation step that runs only when it is invoked
                    // here, inside the command.
                    router.back().invoke()
                    null
                }
                is ScreenAction.OnBarcode -> {
                    // Only product barcodes (EAN-13 and EAN-8) are searched; anything else is
                    // rejected like a missing barcode
                    if (action.barcode != null
                        && (action.format == BarcodeFormat.EAN_13 || action.format == BarcodeFormat.EAN_8)) {
                            // The decoder stops so no more codes are read while the search runs;
                            // the result arrives later as a BarcodeSearchState action.
                            state.copy(isDecoderStarted = false) to {
                                (presenter.searchMainModel as SearchMainModelImpl).scheduleRequest(
                                    SearchRequest.BarcodeSearchRequest(
                                        action.barcode
                                    )
                                )
                                null
                            }
                    } else {
                        // For example, a QR_CODE result or a null barcode stops the decoder and
                        // shows the recognition error. Its command returns StartDecoder, which
                        // then sets isDecoderStarted back to true.
                        state.copy(
                            isDecoderStarted = false,
                            commonError = Oneshot(resourceReader.getString(R.string.error_recognision))
                        ) to { ScreenAction.StartDecoder }
                    }
                }
                is ScreenAction.StartDecoder -> {
                    state.copy(isDecoderStarted = true) to null
                }
                is ScreenAction.BarcodeSearchState -> {
                    // The flags are checked in order, so a state marked as loading never reaches
                    // the content or error branches.
                    val lce = action.state

                    when {
                        lce.isLoading -> state.copy(isLoading = true) to null
                        lce.isContent -> {
                            // The go shop opens GoProductCard and any other shop opens
                            // ProductCard. Content must be a ProductItem, or the cast throws.
                            val route = if (presenter.params.shopId == SparRoute.BarcodeSearch.ShopId.go) {
                                SparRoute.GoProductCard(lce.content as ProductItem)
                            } else {
                                SparRoute.ProductCard(lce.content as ProductItem)
                            }
                            // Loading is cleared at once, and the push to the product card runs
                            // later in the command.
                            state.copy(isLoading = false) to {
                                router.push(route).invoke()
                                null
                            }
                        }
                        lce.isError -> {
                            // The error may be null; the ?. chain then leaves commonError null, so
                            // only the loading flag is cleared.
                            val error = lce.error as Throwable?
                            if (error is NetworkError.ServerError.BadRequest
                                && errorCodes.contains(error.errorCode)) {
                                // A BadRequest whose errorCode is listed in errorCodes, such as
                                // "042", is shown as product not found instead of a connectivity
                                // message. The decoder stays off until ErrorShow.
                                state.copy(
                                    isLoading = false,
                                    productNotFoundError = Oneshot(resourceReader.getString(R.string.error_collection))
                                ) to null
                            } else {
                                // Any other error is turned into a connectivity message by
                                // getConnectivityErrorMessage.
                                state.copy(
                                    isLoading = false,
                                    commonError = error?.getConnectivityErrorMessage(resourceReader)?.let { Oneshot(it) }
                                ) to null
                            }
                        }
                        else -> {
                            // An Lce state with none of the three flags set leaves the view state
                            // unchanged.
                            state to null
                        }
                    }
                }
                is ScreenAction.ErrorShow -> state.copy(
                    isDecoderStarted = true,
                    commonError = null,
                    productNotFoundError = null
                ) to null
                is ScreenAction.BackToScreen -> {
                    // Restarts the decoder but, unlike ErrorShow, keeps any pending error
                    // messages.
                    state.copy(isDecoderStarted = true) to null
                }
            }
        }
    }

    companion object {
        /**
         * Error codes that BadRequest responses must carry to count as product not found.
         */
        private val errorCodes = listOf("072", "042")
    }
}
