/*
 * Drives the favourite-sales screen as an MVI loop: view events and sale-model streams become
 * actions, reduce folds each action into a new immutable ViewState, and any navigation, analytics
 * or model request is returned as a deferred effect that the base presenter runs afterwards. Sales
 * loaded from the model are narrowed to favourites, and later loads only re-flag the list already
 * shown, so un-starred items stay visible until a refresh prunes them. Attaching the view triggers
 * the first database load, and opening details first hands the shown list to the model so the
 * details screen can page through it.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.favourite

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.core.TabChangeModel
import ru.ralvodex.friendsclub.domain.core.Tabs
import ru.ralvodex.friendsclub.domain.entities.sale.Filter
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.domain.sale.SaleModelImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import javax.inject.Inject

class FavouriteSalesPresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val parentScopeName: String,
    private val saleModel: SaleModel,
    private val router: Router<SparRoute, RouteContext>,
    private val analyticsService: AnalyticsService,
    private val tabChangeModel: TabChangeModel
) : BaseDispatchingMviPresenter<FavouriteSalesScreen.View, FavouriteSalesScreen.ViewState, ScreenAction>(schedulers) {

    private val actionsReducer = ActionsReducer(this)

    override fun attachView(view: FavouriteSalesScreen.View) {
        super.attachView(view)
        // Scheduled after super.attachView so the intent streams are already subscribed when the
        // database result arrives.
        saleModel.scheduleRequest(SaleModelImpl.Request.GetSalesFromDb)
    }

    /**
     * Null logged-in and refreshing flags mean nothing is known yet; isEmpty stays false so no
     * empty placeholder shows before the first load.
     */
    override fun initialState(): FavouriteSalesScreen.ViewState = FavouriteSalesScreen.ViewState(
        sales = null,
        isLoggedIn = null,
        isRefreshing = null,
        isEmpty = false
    )

    override fun getIntents(): List<Observable<out ScreenAction>> {
        return listOf(
            intent { it.loginClickedSub }.map { LoginIntent },
            @Suppress("UNCHECKED_CAST")
            (saleModel.sessionState() as Observable<LceStateGeneric<Boolean, Throwable>>)
                .filter { !it.isLoading }
                .map { UpdateIsLoggedIn(it.content == true) },
            saleModel.salesState()
                .filter { it.isContent }
                .map { it.requireContent() }
                .map(::ShowFavouritesIntent),
            intent { it.clickSale }.map(::ShowDetails),
            intent { it.clickFavourite }.map(::FavouriteAction),
            intent { it.refreshSub }.map { Refresh },
            intent { it.clearRefresh }.map { ClearRefresh },
            intent { it.backClick }.map { BackClicked },
            intent { it.saleScroll }.map { AnalyticsScroll }
        )
    }

    /**
     * Every branch returns the new state plus an optional effect; every effect here returns null,
     * so none feeds a follow-up action back in.
     */
    override fun reduce(
        state: FavouriteSalesScreen.ViewState,
        action: ScreenAction
    ): Pair<FavouriteSalesScreen.ViewState, (() -> ScreenAction?)?> =
        when (action) {
            is ShowFavouritesIntent -> processShowFavouritesIntent(state, action)
            is UpdateIsLoggedIn -> state.copy(isLoggedIn = action.isAuthorized) to null
            is ShowDetails -> processShowDetails(state, action)
            is AnalyticsScroll -> logCampaignSwipeScroll(action, state)
            is BackClicked -> processBackClicked(state)
            is LoginIntent -> processLoginIntent(state)
            is ClearRefresh -> state.copy(isRefreshing = null) to null
            is Refresh -> processRefresh(state)
            is FavouriteAction -> processFavouriteAction(state, action)
        }

    private fun processShowFavouritesIntent(
        state: FavouriteSalesScreen.ViewState,
        action: ShowFavouritesIntent
    ): Pair<FavouriteSalesScreen.ViewState, (() -> ScreenAction?)?> {
        val onlyFavourites = action.sales.getOnlyFavourites()
        // Keeps the shown sales and only refreshes their favourite flags
        val sales = state.sales?.map { sale ->
            sale.copy(isFavourite = onlyFavourites.firstOrNull { it.id == sale.id } != null)
        } ?: onlyFavourites
        return state.copy(sales = sales, isEmpty = sales.isNullOrEmpty()) to null
    }

    private fun processShowDetails(
        state: FavouriteSalesScreen.ViewState,
        action: ShowDetails
    ): Pair<FavouriteSalesScreen.ViewState, (() -> ScreenAction?)?> {
        val item = action.sale
        val route: SparRoute
        if (item.isSale) {
            // A sale item without an id produces no effect, so the tap does nothing.
            val id = item.sale?.id ?: return state to null
            // Logged while reducing rather than in the effect, so the event is recorded even
            // before navigation happens.
            analyticsService.logEvent(
                Event.EVENT_CAMPAIGN_DETAILS_OPENED,
                mapOf("id" to id, "source" to "tap")
            )
            route = SparRoute.SaleDetails(id, null, Filter.ALL, showFavorite = true)
        } else {
            route = SparRoute.SetDetails(item.set!!.id)
        }
        // The list is scheduled into the model before the push, so it is queued by the time the
        // details screen opens.
        return state to {
            val sales = state.sales
            if (sales != null) {
                saleModel.scheduleRequest(SaleModelImpl.Request.SetCurrentSaleList(sales))
            }
            router.push(route, RouteContext(parentScopeName)).invoke()
            null
        }
    }

    private fun logCampaignSwipeScroll(
        action: AnalyticsScroll,
        state: FavouriteSalesScreen.ViewState
    ): Pair<FavouriteSalesScreen.ViewState, (() -> ScreenAction?)?> {
        analyticsService.logEvent(
            Event.EVENT_CAMPAIGN_DETAILS_SWIPE_SCROLL,
            mapOf("campaign_details_swipe_scroll" to "favorite")
        )
        return state to null
    }

    private fun processBackClicked(
        state: FavouriteSalesScreen.ViewState
    ): Pair<FavouriteSalesScreen.ViewState, (() -> ScreenAction?)?> {
        // The back command is obtained while reducing but runs only when the effect is invoked.
        val backCommand = router.back()
        return state to {
            backCommand.invoke()
            null
        }
    }

    private fun processLoginIntent(
        state: FavouriteSalesScreen.ViewState
    ): Pair<FavouriteSalesScreen.ViewState, (() -> ScreenAction?)?> {
        return state to {
            // Pops the stack to its root before switching to the login tab, so returning to this
            // tab does not land on a stale nested screen.
            router.popToRoot().invoke()
            tabChangeModel.changeTab(Tabs.LOGIN)
            null
        }
    }

    private fun processRefresh(
        state: FavouriteSalesScreen.ViewState
    ): Pair<FavouriteSalesScreen.ViewState, (() -> ScreenAction?)?> {
        // Example: [A starred, B unstarred] becomes [A], then GetSales reloads and the result is
        // merged through processShowFavouritesIntent.
        val sales = state.sales?.filter { it.isFavourite }
        return state.copy(
            sales = sales,
            isRefreshing = false,
            isEmpty = sales.isNullOrEmpty()
        ) to {
            saleModel.scheduleRequest(SaleModelImpl.Request.GetSales)
            null
        }
    }

    private fun processFavouriteAction(
        state: FavouriteSalesScreen.ViewState,
        action: FavouriteAction
    ): Pair<FavouriteSalesScreen.ViewState, (() -> ScreenAction?)?> {
        // Flips the flag locally before the model call, so the star changes at once; items stay
        // listed even when unstarred.
        val sales = state.sales?.map { sale ->
            if (sale.id == action.model.id) sale.copy(isFavourite = !action.model.isFavourite) else sale
        }
        return state.copy(sales = sales) to {
            // The number is chosen from action.model's flag, which is the state before this
            // toggle.
            saleModel.favouriteSale(action.model, if (action.model.isFavourite) 2 else 1)
            null
        }
    }
}
