/*
 * Drives the product rating screen as an MVI loop: getIntents turns the model's purchase-history
 * streams and the view's back, item and refresh events into ScreenAction values, and reduce hands
 * each one with the current state to ActionsReducer. Each reducer branch returns the next
 * ViewState and an optional deferred command; the commands here navigate or schedule a fetch and
 * always return null, so list and update-state changes come back only as UpdateList and
 * UpdateDataState from the model streams. The injected HistoryModel must be a HistoryModelImpl,
 * since it is cast to that class in two places.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.history.HistoryModel
import ru.ralvodex.friendsclub.domain.history.HistoryModelImpl
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class ProductRatingPresenter @Inject constructor(
        schedulers: AppSchedulers,
        private val screenScopeName: String,
        private val historyModel: HistoryModel,
        val analyticsService: AnalyticsService,
        private val resourceReader: ResourceReader,
        private val router: Router<SparRoute, RouteContext>
) : BaseDispatchingMviPresenter<ProductRatingScreen.View, ProductRatingScreen.ViewState, ScreenAction>(schedulers) {

    private val actionsReducer = ActionsReducer(this)

    /**
     * Starts in loading with no list, so the screen shows progress until the first UpdateList
     * resolves it.
     */
    override fun initialState(): ProductRatingScreen.ViewState = ProductRatingScreen.ViewState(
            isLoading = true,
            error = null,
            list = null,
            updatingData = false
    )

    override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
            (historyModel as HistoryModelImpl).purchaseHistoryState
                    .map(::UpdateList),
            historyModel.updateDataPurchaseHistoryState
                    .debounce(1, TimeUnit.SECONDS)
                    .map(::UpdateDataState),
            intent(ProductRatingScreen.View::backClicked).map { BackClicked },
            intent(ProductRatingScreen.View::itemClicked).map(::ItemClicked),
            intent(ProductRatingScreen.View::refreshClick).map { RefreshClicked }
    )

    override fun reduce(
            state: ProductRatingScreen.ViewState,
            action: ScreenAction
    ): Pair<ProductRatingScreen.ViewState, (() -> ScreenAction?)?> = actionsReducer[state, action]

    private inner class ActionsReducer(val presenter: ProductRatingPresenter) {
        private val resourceReader = presenter.resourceReader
        private val router = presenter.router

        /**
         * Dispatches to the typed overload; the when is exhaustive over the sealed ScreenAction,
         * so a new subclass needs a branch here to compile.
         */
        operator fun get(
                previousState: ProductRatingScreen.ViewState,
                action: ScreenAction
        ): Pair<ProductRatingScreen.ViewState, (() -> ScreenAction?)?> = when (action) {
            is BackClicked -> invoke(previousState, action)
            is ItemClicked -> invoke(previousState, action)
            is RefreshClicked -> invoke(previousState, action)
            is UpdateDataState -> invoke(previousState, action)
            is UpdateList -> invoke(previousState, action)
        }

        /**
         * Leaves state unchanged and pops to the root rather than one step back.
         */
        operator fun invoke(
                previousState: ProductRatingScreen.ViewState,
                action: BackClicked
        ): Pair<ProductRatingScreen.ViewState, (() -> ScreenAction?)?> {
            // The routing command is built now and runs only when the returned command is executed
            val backCommand = router.popToRoot()
            return previousState to { backCommand.invoke(); null }
        }

        operator fun invoke(
                previousState: ProductRatingScreen.ViewState,
                action: ItemClicked
        ): Pair<ProductRatingScreen.ViewState, (() -> ScreenAction?)?> {
            // Opens details for the clicked id within the route context named by the injected
            // screen scope name.
            val navigateCommand = router
                    .push(SparRoute.ProductRatingDetails(action.id), RouteContext(presenter.screenScopeName))
            return previousState to { navigateCommand.invoke(); null }
        }

        /**
         * State is unchanged; the offline fetch is scheduled only when the returned command runs.
         */
        operator fun invoke(
                previousState: ProductRatingScreen.ViewState,
                action: RefreshClicked
        ): Pair<ProductRatingScreen.ViewState, (() -> ScreenAction?)?> =
                previousState to {
                    (historyModel as HistoryModelImpl).scheduleRequest(HistoryModelImpl.Request.FetchPurchaseHistoryOffline)
                    null
                }

        /**
         * Tracks only the background update flag: content clears it, error also sets the
         * no-connection message and drops the list, and any other state, such as loading, sets it.
         */
        operator fun invoke(
                previousState: ProductRatingScreen.ViewState,
                action: UpdateDataState
        ): Pair<ProductRatingScreen.ViewState, (() -> ScreenAction?)?> =
                when {
                    action.state.isContent -> previousState.copy(
                            updatingData = false
                    ) to null

                    action.state.isError -> previousState.copy(
                            error = resourceReader.getString(R.string.common_network_no_connection),
                            list = null,
                            updatingData = false
                    ) to null

                    else -> previousState.copy(updatingData = true) to null
                }

        /**
         * Content with a non-null payload replaces the list and clears the error; that payload
         * must be a List or the cast throws. Error shows the no-connection message. Otherwise
         * loading is shown only when no list is on screen; for example, with three items already
         * shown, a loading state leaves the state as it was so the list stays visible.
         */
        operator fun invoke(
                previousState: ProductRatingScreen.ViewState,
                action: UpdateList
        ): Pair<ProductRatingScreen.ViewState, (() -> ScreenAction?)?> =
                when {
                    action.state.isContent && action.state.content != null ->
                        previousState.copy(
                                isLoading = false,
                                error = null,
                                list = action.state.content as List<*>
                        )

                    action.state.isError ->
                        previousState.copy(
                                isLoading = false,
                                error = resourceReader.getString(R.string.common_network_no_connection),
                                list = null
                        )

                    previousState.list.isNullOrEmpty() ->
                        previousState.copy(
                                isLoading = true,
                                error = null,
                                list = null
                        )

                    else -> previousState
                } to null
    }
}
