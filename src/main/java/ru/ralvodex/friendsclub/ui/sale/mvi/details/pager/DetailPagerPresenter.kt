/*
 * Presenter for a pager of sale details. It picks one sales stream based on how the screen was
 * opened and merges it with swipe, favourite, share, bad-sales and session streams. Each resulting
 * action is folded into a single view state. The reducer also logs analytics events and keeps
 * favourite and share visibility in step with the current sale. A favourite toggle updates the
 * state at once and hands the model call to FavoriteClickCommand as a follow-up, while a share
 * link is set and then cleared by a ClearLink follow-up.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details.pager

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreater
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreaterImpl
import ru.ralvodex.friendsclub.domain.entities.sale.Filter
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.sale.saleIsActive
import ru.ralvodex.friendsclub.domain.sale.SaleModel
import ru.ralvodex.friendsclub.domain.sale.SaleModelImpl
import ru.ralvodex.friendsclub.lib.analytics.CampaignSwipe
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.FavouriteActionParamValues
import ru.ralvodex.friendsclub.lib.analytics.SwipeParamValues
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService

class DetailPagerPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val params: DetailPagerKey,
    internal val saleModel: SaleModel,
    private val analyticsService: AnalyticsService,
    val linkCreater: DynamicLinksCreater
) : BaseDispatchingMviPresenter<DetailPagerScreen.View, DetailPagerScreen.ViewState, ScreenAction>(schedulers) {

    private val reducer = ActionsReducer(this)

    /**
     * Null hasFavourite and sharedIsVisible mean no sale is resolved yet; UpdateSales fills them.
     */
    override fun initialState(): DetailPagerScreen.ViewState = DetailPagerScreen.ViewState(
        salesView = emptyList(),
        sales = emptyList(),
        currentSale = null,
        analyticsCanSand = false,
        selected = params.saleId,
        hasFavourite = null,
        sharedIsVisible = null,
        favoriteIsVisible = false,
        isAuthorized = false,
        shareLink = null
    )

    /**
     * Only content emissions pass the isContent filters, so loading and error states from the
     * model produce no actions.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        val model = saleModel as SaleModelImpl
        val saleIntent = model.setSalesState()
            .filter { it.isContent }
            .map { it.content?.getOnlySales().orEmpty() }
            .mergeWithAction { emptyList<Sale>() }
        // Keeps only the sale opened by id, wrapped as a one-element list.
        val oneSaleIntent = model.saleByIdState()
            .filter { it.isContent }
            .filter { it.content?.id == params.saleId }
            .map { listOfNotNull(it.content) }
            .mergeWithAction { emptyList<Sale>() }
        val salesIntent = model.salesState()
            .filter { it.isContent }
            .map { it.content?.getOnlySales().orEmpty() }
        val personalSales = model.preferredSales()
        // distinctUntilChanged drops a list equal to the one just emitted, so repeated responses
        // do not resend the same list.
        val saveSalesIntent = model.responses
            .filter { it.currentSaleList != null }
            .map { it.currentSaleList.orEmpty() }
            .distinctUntilChanged()

        // the pager's sales come from a single stream chosen by how the screen was opened
        val sourceIntent = when {
            // The first matching flag wins: a single sale (no other sales), then source, showShare,
            // showFavorite.
            !params.showOther -> oneSaleIntent
            params.source != null -> saleIntent.mergeWithAction { emptyList<Sale>() }
            params.showShare -> personalSales
            params.showFavorite -> saveSalesIntent
            else -> salesIntent
        }

        // Each stream becomes one ScreenAction type. A share click first builds a link through the
        // dynamic-links creator before SharedClicked carries it. Session content, with nulls
        // dropped, becomes UpdateAuth.
        return listOf(
            // the model's state is sent again (Sync) to this newly subscribed stream, which missed it
            sourceIntent.share().map { UpdateSales(it) }.mergeWithAction { model.scheduleRequest(SaleModelImpl.Request.Sync); UpdateSales(emptyList()) },
            intent { it.pageSwipedIntent() }.map(::PageSwiped),
            intent { it.favoriteClickIntent() }.map(::FavoriteClicked),
            intent { it.shareClickIntent() }.flatMap {
                (linkCreater as DynamicLinksCreaterImpl).createSalesLink(it)
            }.map(::SharedClicked),
            intent { it.badSalesIntent() }.map { ShowBadSales },
            @Suppress("UNCHECKED_CAST")
            (model.sessionState() as Observable<LceStateGeneric<Boolean, Throwable>>)
                .filter { it.isContent }
                .filter { it.content != null }
                .map { it.content!! }
                .map { UpdateAuth(it) }
        )
    }

    /**
     * Returns the next state and an optional function that yields a follow-up action or null.
     * SharedClicked returns one that yields ClearLink, and FavoriteClicked returns a
     * FavoriteClickCommand.
     */
    override fun reduce(
        previousState: DetailPagerScreen.ViewState,
        action: ScreenAction
    ): Pair<DetailPagerScreen.ViewState, (() -> ScreenAction?)?> = when (action) {
        is ClearLink -> previousState.copy(shareLink = null) to null
        is FavoriteClicked -> {
            // currentSale is replaced by the toggled copy only when the clicked sale is in the
            // list; otherwise the previous current sale and its flag stay.
            var currentSale = previousState.currentSale
            val sales = previousState.sales.map { sale ->
                if (action.sale.id == sale.id) {
                    sale.copy(isFavourite = !sale.isFavourite).also { currentSale = it }
                } else {
                    sale
                }
            }
            // The code reads the flag from before the toggle: a sale with isFavourite true gives 2
            // and DELETE, and one with false gives 1 and ADD.
            val (type, value) = if (action.sale.isFavourite) {
                2 to FavouriteActionParamValues.DELETE
            } else {
                1 to FavouriteActionParamValues.ADD
            }
            analyticsService.logEvent(
                Event.EVENT_CAMPAIGN_NEW_FAVORITE,
                mapOf(
                    "campaign_favorite_action" to value.value,
                    "campaign_favorite_source" to "details"
                )
            )
            previousState.copy(
                sales = sales,
                currentSale = currentSale,
                hasFavourite = currentSale?.isFavourite
            ) to FavoriteClickCommand(this, action, type)
        }
        is PageSwiped -> {
            // The swipe source is picked with showFavorite first, then showShare, then source, and
            // MAIN otherwise.
            val sale = previousState.sales[action.page]
            val swipeValue = if (params.source == null) SwipeParamValues.MAIN else SwipeParamValues.SET
            val campaignSwipe = when {
                params.showFavorite -> CampaignSwipe.FAVORITE
                params.showShare -> CampaignSwipe.PERSONAL
                params.source != null -> CampaignSwipe.SET
                else -> CampaignSwipe.MAIN
            }
            // swipes are reported only once the initial page has been shown
            if (previousState.analyticsCanSand) {
                // Each logged swipe sends three events: the new details swipe, details opened with
                // the sale id and "swipe", and the MAIN or SET swipe source.
                analyticsService.logEvent(
                    Event.EVENT_CAMPAIGN_NEW_DETAILS_SWIPE,
                    mapOf("campaign_details_swipe_source" to campaignSwipe.value)
                )
                analyticsService.logEvent(
                    Event.EVENT_CAMPAIGN_DETAILS_OPENED,
                    mapOf("id" to sale.id, "source" to "swipe")
                )
                analyticsService.logEvent(
                    Event.EVENT_CAMPAIGN_DETAILS_SWIPE,
                    mapOf("campaign_details_swipe_source" to swipeValue.value)
                )
            }
            // Favourite is offered only to authorised users on active sales; share is offered only
            // on active sales that are not personal.
            val isActive = sale.saleIsActive()
            val favourite = sale.isFavourite
            val favouriteAvailable = previousState.isAuthorized && isActive
            val actionsVisible = !sale.isPersonal && isActive
            previousState.copy(
                currentSale = sale,
                analyticsCanSand = true,
                hasFavourite = favourite,
                sharedIsVisible = actionsVisible,
                favoriteIsVisible = favouriteAvailable
            ) to null
        }
        is SharedClicked -> {
            analyticsService.logEventWithoutProperties(Event.EVENT_SALE_SHARE)
            // The follow-up ClearLink resets shareLink to null right after it has been set.
            previousState.copy(shareLink = action.link) to { ClearLink }
        }
        is ShowBadSales -> {
            analyticsService.logEventWithoutProperties(Event.EVENT_CAMPAIGN_NEW_BAD_SALE_OPENED)
            // Only logs the event; the state is returned unchanged.
            previousState to null
        }
        is UpdateAuth -> previousState.copy(
            favoriteIsVisible = action.isAuthorized && (previousState.currentSale?.saleIsActive() ?: false),
            isAuthorized = action.isAuthorized
        ) to null
        is UpdateSales -> {
            // Sales are matched by id, so an updated sale replaces its page and repeated emissions
            // add no duplicate pages; the whole list is then re-filtered.
            var sales = (previousState.sales.map { old -> action.sales.lastOrNull { it.id == old.id } ?: old } + action.sales).distinctBy { it.id }
            val source = params.source
            val filter = params.filter
            // A missing or blank source hides every sale marked showBySetOnly.
            if (source.isNullOrBlank()) {
                sales = sales.filter { !it.showBySetOnly }
            }
            sales = when (filter) {
                Filter.SPAR -> sales.filter { it.partners.toString().contains(filter.name) }
                // The partners text is split on commas, and a sale is kept if any part lacks
                // "SPAR": "SPAR,X" stays because of X, while "SPAR" alone is dropped.
                Filter.PARTNER -> sales.filter { sale ->
                    val partners = sale.partners.toString().split(",")
                    partners.any { !it.contains("SPAR") } && partners.isNotEmpty()
                }
                else -> sales
            }
            // salesView is captured from the first update whose filtered list is not empty. Later
            // updates replace only sales and leave selection and visibility as they are.
            if (previousState.salesView.isNotEmpty()) {
                previousState.copy(sales = sales) to null
            } else {
                // If the opened id is absent, sale is null and index is -1, so analyticsCanSand is
                // false and both actions stay hidden because isActive is false. With the opened
                // sale at index 0, swipes are logged at once; at any other index the next
                // PageSwiped is not logged and only enables logging.
                val sale = sales.firstOrNull { it.id == params.saleId }
                val index = sales.indexOf(sale)
                val isActive = sale?.saleIsActive() ?: false
                previousState.copy(
                    salesView = sales,
                    sales = sales,
                    currentSale = sale,
                    analyticsCanSand = index == 0,
                    selected = params.saleId,
                    hasFavourite = sale?.isFavourite,
                    sharedIsVisible = (sale == null || !sale.isPersonal) && isActive,
                    favoriteIsVisible = previousState.isAuthorized && isActive
                ) to null
            }
        }
    }
}
