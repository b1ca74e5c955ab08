/*
 * Runs the screen that shows one sales set as an MVI presenter. getIntents turns session state,
 * set responses, sales streams and view events into ScreenAction values. reduce maps each action
 * to a new ViewState plus an optional effect lambda. The main data loop runs like this:
 * RefreshAction schedules a GetSetById request, the model's responses stream yields UpdateLce and
 * UpdateSet, UpdateSet schedules GetSetSales for the set's campaigns, and setSalesState then
 * yields PublishSales.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.sets

import io.reactivex.Observable
import javax.inject.Inject
import kotlin.random.Random
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.sale.Filter
import ru.ralvodex.friendsclub.domain.entities.sale.Sales
import ru.ralvodex.friendsclub.domain.entities.sale.SalesSet
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.domain.sale.SaleModelImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.sale.mvi.common.FavAction
import ru.ralvodex.base.domain.entities.LceStateGeneric

class SetsPresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val parentScopeName: String,
    val params: SetsScreen.Params,
    private val router: Router<SparRoute, RouteContext>,
    val resourceReader: ResourceReader,
    private val analyticsService: AnalyticsService,
    val saleModel: SaleModel
) :
    BaseDispatchingMviPresenter<SetsScreen.View, SetsScreen.ViewState, ScreenAction>(schedulers) {

    private val reducer = ActionsReducer(this)

    /**
     * The starting state has every field null except one LCE state built from false with no
     * content and no error.
     */
    override fun initialState(): SetsScreen.ViewState =
        SetsScreen.ViewState(null, null, null, LceStateGeneric(false, null, null), null)

    /**
     * Passes a selector of a View stream to the base class's intent, so each view event stream
     * becomes an Observable of actions.
     */
    private fun <T : Any> viewEvents(binder: (SetsScreen.View) -> Observable<T>): Observable<T> = intent { binder(it) }

    /**
     * Every stream in the returned list emits actions that reduce then handles one at a time.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // loggedIn passes only session states whose content is exactly true, so false or null
        // content emits nothing. setStates drops responses without sets and suppresses equal
        // consecutive states. It then keeps contentless states, such as loading or error, and
        // content whose id equals params.setId, so responses about other sets are ignored.
        @Suppress("UNCHECKED_CAST")
        val loggedIn = (saleModel.sessionState() as Observable<LceStateGeneric<Boolean, Throwable>>)
            .filter({ it.content == true })
        // The load state of the set this screen shows.
        val setStates = (saleModel as SaleModelImpl).responses
            .filter({ it.sets != null })
            .map({ it.sets!! })
            .distinctUntilChanged()
            .filter({ it.content == null || it.content?.id == params.setId })

        // startWith is applied after delaySubscription, so RefreshAction is emitted at once on
        // subscription, before login; only the set state updates wait for it. Retry and
        // loadNextPage map to the same RefreshAction.
        return listOf(
            // loading state of the set, observed only once the user is logged in
            setStates
                .delaySubscription(loggedIn)
                .map<ScreenAction>({ UpdateLce(it) })
                .startWith(RefreshAction),
            viewEvents { it.onFavouriteChanged() }.map({ Favourite(it) }),
            viewEvents { it.detailsOpen }.map({ OpenDetails(it) }),

            // The sales of this set among all loaded sales.
            saleModel.salesState()
                .filter({ it.isContent && it.content!!.inSet(params.setId).isNotEmpty() })
                .map({ PublishSales(LceStateGeneric.content(Sales().addSales(it.content!!.inSet(params.setId)))) }),

            setStates
                .filter({ it.isContent })
                .map({ UpdateSet(it) }),

            saleModel.setSalesState()
                .filter({ it.isContent })
                .map({ PublishSales(it) }),

            viewEvents { it.retry }.map({ RefreshAction }),
            viewEvents { it.loadNextPage }.map({ RefreshAction }),
            viewEvents { it.scroll }.map({ AnalyticsScroll }),
            viewEvents { it.favMessageShown }.map({ ClearFav }),
            loggedIn.map({ OnLoggedIn(true) })
        )
    }


    /**
     * The when is an expression, so it must cover every ScreenAction subtype, and a new action
     * type needs a branch here. The second element of the pair is a deferred effect that may
     * return a follow-up action.
     */
    override fun reduce(
        previousState: SetsScreen.ViewState,
        action: ScreenAction
    ): Pair<SetsScreen.ViewState, (() -> ScreenAction?)?> {
        return when (action) {
            is AnalyticsScroll -> processAnalyticsScroll(previousState, action)
            is ClearFav -> processClearFav(previousState, action)
            is Favourite -> processFavourite(previousState, action)
            is OnLoggedIn -> processOnLoggedIn(previousState, action)
            is OpenDetails -> processOpenDetails(previousState, action)
            is PublishSales -> processPublishSales(previousState, action)
            is RefreshAction -> processRefreshAction(previousState, action)
            is UpdateLce -> processUpdateLce(previousState, action)
            is UpdateSet -> processUpdateSet(previousState, action)
        }
    }

    /**
     * Logs the swipe-scroll event with the value "set" and leaves the state and effects unchanged.
     */
    fun processAnalyticsScroll(
        previousState: SetsScreen.ViewState,
        action: AnalyticsScroll
    ): Pair<SetsScreen.ViewState, (() -> ScreenAction?)?> {
        analyticsService.logEvent(
            Event.EVENT_CAMPAIGN_DETAILS_SWIPE_SCROLL,
            mapOf("campaign_details_swipe_scroll" to "set")
        )
        return previousState to null
    }

    /**
     * Runs when the view reports the favourite message as shown, so that message is not shown
     * again from the same state.
     */
    fun processClearFav(
        previousState: SetsScreen.ViewState,
        action: ClearFav
    ): Pair<SetsScreen.ViewState, (() -> ScreenAction?)?> {
        return previousState.copy(favAction = null) to null
    }

    /**
     * An already favourite sale yields DELETE and the effect passes 2 to favouriteSale. Otherwise
     * it yields ADD and passes 1.
     */
    fun processFavourite(
        previousState: SetsScreen.ViewState,
        action: Favourite
    ): Pair<SetsScreen.ViewState, (() -> ScreenAction?)?> {
        val favAction = when (action.sale.isFavourite) {
            true -> FavAction.DELETE
            false -> FavAction.ADD
        }
        // the random number makes every favourite event distinct for the view
        val newState = previousState.copy(favAction = Pair(favAction, Random.nextInt()))
        // The model call happens only in the effect, not while computing the state.
        return newState to {
            val sale = action.sale
            saleModel.favouriteSale(sale, if (sale.isFavourite) 2 else 1)
            null
        }
    }

    fun processOnLoggedIn(
        previousState: SetsScreen.ViewState,
        action: OnLoggedIn
    ): Pair<SetsScreen.ViewState, (() -> ScreenAction?)?> {
        return previousState.copy(isLogged = action.loggedIn) to null
    }

    /**
     * The analytics event and router.push run during reduce, but push only returns a function.
     * Navigation to the details of this sale, within this set and with Filter.ALL, happens when
     * the effect invokes it.
     */
    fun processOpenDetails(
        previousState: SetsScreen.ViewState,
        action: OpenDetails
    ): Pair<SetsScreen.ViewState, (() -> ScreenAction?)?> {
        analyticsService.logEvent(
            Event.EVENT_CAMPAIGN_DETAILS_OPENED,
            mapOf("id" to action.saleId, "source" to "tap")
        )
        val openDetails = router.push(
            SparRoute.SaleDetails(action.saleId, params.setId, Filter.ALL),
            RouteContext(parentScopeName)
        )
        return previousState to {
            openDetails()
            null
        }
    }

    /**
     * Replaces sales as a whole. Both the filtered salesState stream and setSalesState feed this
     * action, so the most recent emission wins.
     */
    fun processPublishSales(
        previousState: SetsScreen.ViewState,
        action: PublishSales
    ): Pair<SetsScreen.ViewState, (() -> ScreenAction?)?> {
        return previousState.copy(sales = action.sales) to null
    }

    /**
     * Leaves the state unchanged. The effect asks the model for this set by id, and the answer
     * comes back through the setStates stream.
     */
    fun processRefreshAction(
        previousState: SetsScreen.ViewState,
        action: RefreshAction
    ): Pair<SetsScreen.ViewState, (() -> ScreenAction?)?> {
        return previousState to {
            saleModel.scheduleRequest(SaleModelImpl.Request.GetSetById(params.setId))
            null
        }
    }

    /**
     * Stores every set LCE that passes the setStates filter, including loading and error states.
     */
    fun processUpdateLce(
        previousState: SetsScreen.ViewState,
        action: UpdateLce
    ): Pair<SetsScreen.ViewState, (() -> ScreenAction?)?> {
        return previousState.copy(state = action.state) to null
    }

    /**
     * Every content emission of the set schedules a fresh GetSetSales request for its campaigns.
     * distinctUntilChanged upstream keeps equal repeats from doing so.
     */
    fun processUpdateSet(
        previousState: SetsScreen.ViewState,
        action: UpdateSet
    ): Pair<SetsScreen.ViewState, (() -> ScreenAction?)?> {
        val newState = previousState.copy(set = action.set)
        return newState to {
            val set = action.set.content as SalesSet
            saleModel.scheduleRequest(SaleModelImpl.Request.GetSetSales(set.campaigns))
            null
        }
    }
}
