/*
 * Runs the coupon showcase screen as an MVI loop. getIntents turns view events, the paging stream,
 * the data source's load state, the purchase state and the card state into ScreenAction values.
 * reduce hands each action to a process method, which returns the next ViewState and an optional
 * side effect that may yield a follow-up action. actionRelay is the shared switch: the initial
 * seed, chip selection and refresh push a TicketType into it, and each push rebuilds the pager for
 * that type. A purchase moves through ticket, then buyTicket, then purchaseCoupon, then
 * purchaseTicketResult, and the result dialog's button or dismissal clears it again.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase

import androidx.paging.PagingData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.map
import androidx.paging.rxjava2.cachedIn
import androidx.paging.rxjava2.observable
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.data.network.datasource.ShowcaseDataSource
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.tickets.Showcase
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.getCard
import ru.ralvodex.friendsclub.domain.tickets.ModelTickets
import ru.ralvodex.friendsclub.domain.tickets.ModelTicketsImpl
import ru.ralvodex.friendsclub.repository.tickets.ShowcasePagingMapper
import ru.ralvodex.friendsclub.repository.tickets.TicketsRepositoryImpl
import ru.ralvodex.friendsclub.ui.core.mappers.error.getErrorMessage
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import tickets.entities.Chip
import tickets.entities.PlaceholderState
import tickets.entities.PurchaseTicketResultDialogState
import tickets.entities.ShowcaseUi

class ShowcasePresenter @Inject constructor(
    schedulers: AppSchedulers,
    internal val resourceReader: ResourceReader,
    private val analyticsService: AnalyticsService,
    val modelTickets: ModelTickets,
    val profileModel: ProfileModel,
    private val router: Router<Route, RouteContext>,
) : BaseDispatchingMviPresenter<ShowcaseScreen.View, ShowcaseScreen.ViewState, ScreenAction>(schedulers) {

    private val actionsReducer = ActionsReducer(this)
    /**
     * Feeds showcasePages through switchMap, so each accepted type disposes the previous pager
     * stream before the new one starts. Values come from the seed in getIntents,
     * processChipSelected and processRefreshAction.
     */
    val actionRelay: PublishRelay<TicketType> = PublishRelay.create()

    override fun initialState(): ShowcaseScreen.ViewState {
        // Four filter chips, with All preselected to match the TicketType.All seed pushed in
        // getIntents.
        val chips = listOf<Chip>(
            Chip(
                id = TicketType.All,
                title = resourceReader.getString(2131951836),
                selected = true
            ),
            Chip(
                id = TicketType.Spar,
                title = resourceReader.getString(2131952432),
                selected = false
            ),
            Chip(
                id = TicketType.Partner,
                title = resourceReader.getString(2131952892),
                selected = false
            ),
            Chip(
                id = TicketType.SparOnline,
                title = resourceReader.getString(2131953488),
                selected = false
            )
        )

        // balanceLoading starts true so the balance shows loading until the first CardState.
        // tickets stays null until the first UpdateShowcase arrives.
        return ShowcaseScreen.ViewState(
            balance = "",
            toolbarBalance = null,
            balanceLoading = true,
            balanceError = false,
            tickets = null,
            placeholderState = null,
            isLoading = false,
            listLoading = false,
            listError = false,
            chips = chips,
            pagingRetry = null,
            ticket = null,
            buyTicket = null,
            purchaseTicketResult = null
        )
    }

    override fun getIntents(): List<Observable<out ScreenAction>> {
        // Logged each time getIntents runs, not once per presenter instance.
        analyticsService.logEventWithoutProperties(Event.EVENT_COUPON_SHOWCASE_OPEN)

        // This intent is used twice: mapped to ShowcaseSelected, and as the latest-value source
        // for the result dialog button. The pager below comes from combineLatest, so nothing is
        // emitted until both a page and a content card state have arrived; after that, each new
        // card content remaps the latest pages. The block given to mergeWithAction pushes
        // TicketType.All, which builds the first pager.
        val showcaseSelectedIntent = intent(ShowcaseScreen.View::showcaseSelected)

        // every selected chip type reloads the showcase pages, mapped with the latest card state
        val pagerIntent = Observable.combineLatest(
            actionRelay.switchMap { ticketType -> showcasePages(ticketType) },
            profileModel.cardState.filter { it.isContent }.map { it.localizeErrorState(resourceReader) },
            BiFunction { pagingData: PagingData<Showcase>, cardState: LceStateGeneric<Card, String> ->
                pagingData.map { showcase -> ShowcaseUiMapper(this, cardState)(showcase) }
            }
        )
            .map(::UpdateShowcase)
            .mergeWithAction { actionRelay.accept(TicketType.All) }

        // The casts require modelTickets to be a ModelTicketsImpl whose repository is a
        // TicketsRepositoryImpl; any other type throws ClassCastException while the intents are
        // built. This state also receives each page source's loads, through the stateRelay
        // subscription in showcasePages.
        val tiketsUpdateIntent = ((modelTickets as ModelTicketsImpl).ticketsRepository as TicketsRepositoryImpl).datasource.state
            .map { state -> state.mapError { error -> error.getErrorMessage(resourceReader) } }
            .map(::UpdateShowcaseState)

        // Errors become display strings here, so reducers only ever see String errors in the
        // purchase state.
        val purchaseCouponStateIntent = (modelTickets as ModelTicketsImpl).observePurchaseCouponState()
            .map { state -> state.mapError { error -> error.getErrorMessage(resourceReader) } }
            .map(::PurchaseCouponState)

        // The block requests a fresh card (fromCache = false), which updates the balance and also
        // feeds the card state combined into the pager.
        val profileUpdateIntent = profileModel.cardState
            .map { state -> state.mapError { error -> error.getErrorMessage(resourceReader) } }
            .map(::CardState)
            .mergeWithAction { profileModel.getCard(fromCache = false) }

        // With withLatestFrom, a result-dialog click before any showcase was tapped is dropped.
        // Otherwise the click carries the id and notifyAction of the last tapped showcase, which
        // the retry path uses.
        return listOf<Observable<out ScreenAction>>(
            pagerIntent,
            tiketsUpdateIntent,
            purchaseCouponStateIntent,
            profileUpdateIntent,
            intent(ShowcaseScreen.View::purchaseTicketDialogDismissed).map { PurchaseTicketDialogDismissed },
            intent(ShowcaseScreen.View::retry).map { Retry },
            intent(ShowcaseScreen.View::refresh).map { RefreshAction },
            intent(ShowcaseScreen.View::pagingError).map { PagingRetry },
            intent(ShowcaseScreen.View::backPressed).map { BackPressed },
            showcaseSelectedIntent.map(::ShowcaseSelected),
            intent(ShowcaseScreen.View::purchaseTicketButtonClicked).map { PurchaseTicketButtonClicked },
            intent(ShowcaseScreen.View::purchaseTicketAlertDialogDeclineButtonClicked).map { PurchaseTicketAlertDialogDeclineButton },
            intent(ShowcaseScreen.View::purchaseTicketAlertDialogConfirmButtonClicked).map { PurchaseTicketAlertDialogConfirmButton },
            intent(ShowcaseScreen.View::purchaseTicketResultDialogDismissed).map { PurchaseCouponResultDialogDismissed },
            intent(ShowcaseScreen.View::purchaseTicketResultDialogButtonClicked)
                .withLatestFrom(
                    showcaseSelectedIntent,
                    BiFunction<Unit, ShowcaseUi, PurchaseCouponResultDialogButton> { _, showcase ->
                        PurchaseCouponResultDialogButton(showcase.id, showcase.notifyAction)
                    }
                ),
            intent(ShowcaseScreen.View::chipSelected).map(::ChipSelected)
        )
    }

    override fun reduce(
        prevState: ShowcaseScreen.ViewState,
        action: ScreenAction
    ): Pair<ShowcaseScreen.ViewState, (() -> ScreenAction?)?> {
        // The when is used as an expression without an else branch, so it must cover every
        // ScreenAction; a new action type needs a branch here. Each branch returns the new state
        // and an optional effect.
        return when (action) {
            is BackPressed -> processBackPressed(prevState, action)
            is CardState -> processCardState(prevState, action)
            is ChipSelected -> processChipSelected(prevState, action)
            is PagingRetry -> processPagingRetry(prevState, action)
            is PurchaseCouponResultDialogButton -> processPurchaseCouponResultDialogButton(prevState, action)
            is PurchaseCouponResultDialogDismissed -> processPurchaseCouponResultDialogDismissed(prevState, action)
            is PurchaseCouponState -> processPurchaseCouponState(prevState, action)
            is PurchaseTicketAlertDialogConfirmButton -> processPurchaseTicketAlertDialogConfirmButton(prevState, action)
            is PurchaseTicketAlertDialogDeclineButton -> processPurchaseTicketAlertDialogDeclineButton(prevState, action)
            is PurchaseTicketButtonClicked -> processPurchaseTicketButtonClicked(prevState, action)
            is PurchaseTicketDialogDismissed -> processPurchaseTicketDialogDismissed(prevState, action)
            is RefreshAction -> processRefreshAction(prevState, action)
            is Retry -> processRetry(prevState, action)
            is ShowcaseSelected -> processShowcaseSelected(prevState, action)
            is UpdateShowcase -> processUpdateShowcase(prevState, action)
            is UpdateShowcaseState -> processUpdateShowcaseState(prevState, action)
        }
    }

    fun processBackPressed(
        previousState: ShowcaseScreen.ViewState,
        action: BackPressed
    ): Pair<ShowcaseScreen.ViewState, (() -> ScreenAction?)?> {
        // router.back() returns a function, and it is invoked only inside the effect, so
        // navigation runs after the state is emitted rather than during reduce.
        return previousState to {
            router.back().invoke()
            null
        }
    }

    fun processCardState(
        previousState: ShowcaseScreen.ViewState,
        action: CardState
    ): Pair<ShowcaseScreen.ViewState, (() -> ScreenAction?)?> {
        val lceState = action.state
        // Branches are checked in order: loading, then error, then content that has a card; any
        // other state leaves the view unchanged.
        val newState = when {
            lceState.isLoading -> previousState.copy(balanceLoading = true, balanceError = false)
            lceState.isError -> previousState.copy(balanceLoading = false, balanceError = true)
            lceState.isContent && lceState.content != null -> {
                val card = lceState.content as Card
                // Defaults to zero, so an unparsable balance falls into the no-balance branch.
                var balanceValue = 0f
                try {
                    balanceValue = card.personalBalance.toFloat()
                } catch (e: Exception) {
                    // an unparsable balance counts as zero
                }
                // Only the display text changes the separator: "12.5" shows as "12,5" while 12.5f
                // is still used for the comparison.
                val formattedBalance = card.personalBalance.replace('.', ',')
                // Zero, negative and unparsable balances all count as no balance. For example,
                // "0.00" parses to 0f, so it shows the fallback string and toolbarBalance becomes
                // null.
                val hasBalance = balanceValue > 0f
                previousState.copy(
                    balance = if (hasBalance) formattedBalance else resourceReader.getString(2131952809),
                    toolbarBalance = if (hasBalance) {
                        resourceReader.getFormattedString(2131953463, formattedBalance)
                    } else {
                        null
                    },
                    balanceLoading = false
                )
            }
            else -> previousState
        }
        return newState to null
    }

    fun processChipSelected(
        previousState: ShowcaseScreen.ViewState,
        action: ChipSelected
    ): Pair<ShowcaseScreen.ViewState, (() -> ScreenAction?)?> {
        // Exactly one chip ends up selected, the one whose id matches; any other chip is
        // deselected.
        val newState = previousState.copy(
            chips = previousState.chips.map { chip -> chip.copy(selected = chip.id == action.chipId) }
        )
        // Selecting the chip that is already selected still logs the event and reloads the pages,
        // because the relay accepts every value.
        return newState to {
            analyticsService.logEvent(
                Event.EVENT_CAMPAIGN_DETAILS_SWIPE,
                mapOf("source" to action.chipId.toString())
            )
            actionRelay.accept(action.chipId)
            null
        }
    }

    fun processPagingRetry(
        previousState: ShowcaseScreen.ViewState,
        action: PagingRetry
    ): Pair<ShowcaseScreen.ViewState, (() -> ScreenAction?)?> {
        // A fresh SingleEvent on each retry gives the view a new value even when the previous
        // signal looked the same.
        return previousState.copy(pagingRetry = SingleEvent(Unit)) to null
    }

    fun processPurchaseCouponResultDialogButton(
        previousState: ShowcaseScreen.ViewState,
        action: PurchaseCouponResultDialogButton
    ): Pair<ShowcaseScreen.ViewState, (() -> ScreenAction?)?> {
        // Success is read from the dialog already in state, which processPurchaseCouponState
        // built.
        val dialog = previousState.purchaseTicketResult
        if (dialog != null && dialog.isSuccess) {
            val newState = previousState.copy(buyTicket = null, purchaseTicketResult = null)
            // Chooses the navigation now but runs it in the effect. notifyAction routes to the
            // notification center; otherwise it pops back to the root.
            val navigation: () -> Unit = if (action.notifyAction) {
                router.push(SparRoute.NotificationCenter)
            } else {
                router.popToRoot()
            }
            return newState to {
                navigation()
                null
            }
        }
        // an unsuccessful purchase is retried from the result dialog
        return previousState.copy(purchaseTicketResult = null) to {
            (modelTickets as ModelTicketsImpl).purchaseCoupon(action.ticketId)
            null
        }
    }

    fun processPurchaseCouponResultDialogDismissed(
        previousState: ShowcaseScreen.ViewState,
        action: PurchaseCouponResultDialogDismissed
    ): Pair<ShowcaseScreen.ViewState, (() -> ScreenAction?)?> {
        return previousState.copy(buyTicket = null, purchaseTicketResult = null) to null
    }

    fun processPurchaseCouponState(
        previousState: ShowcaseScreen.ViewState,
        action: PurchaseCouponState
    ): Pair<ShowcaseScreen.ViewState, (() -> ScreenAction?)?> {
        val lceState = action.state
        // Content is the purchase outcome. Only true counts as a purchase; false, like loading,
        // leaves the state unchanged.
        val isPurchased = lceState.content as Boolean?
        val buyTicket = previousState.buyTicket
        // The message and button resources follow the same notifyAction flag that later picks the
        // navigation in processPurchaseCouponResultDialogButton.
        val (messageRes, buttonRes) = if (buyTicket != null && buyTicket.notifyAction) {
            2131953145 to 2131953533
        } else {
            2131953144 to 2131953532
        }
        if (lceState.isContent && isPurchased == true) {
            val newState = previousState.copy(
                purchaseTicketResult = PurchaseTicketResultDialogState(
                    isSuccess = true,
                    title = resourceReader.getString(2131953146),
                    description = resourceReader.getString(messageRes),
                    button = resourceReader.getString(buttonRes)
                )
            )
            // After a purchase, the card is reloaded because the balance changed, and the Active
            // tickets are synced.
            return newState to {
                profileModel.getCard(fromCache = false)
                (modelTickets as ModelTicketsImpl).syncTickets(TicketType.Active)
                null
            }
        }
        if (lceState.isError) {
            // The description falls back to an empty string when the error carries no message.
            val newState = previousState.copy(
                purchaseTicketResult = PurchaseTicketResultDialogState(
                    isSuccess = false,
                    title = resourceReader.getString(2131953478),
                    description = (lceState.error as String?) ?: "",
                    button = resourceReader.getString(2131951704)
                )
            )
            return newState to null
        }
        return previousState to null
    }

    fun processPurchaseTicketAlertDialogConfirmButton(
        previousState: ShowcaseScreen.ViewState,
        action: PurchaseTicketAlertDialogConfirmButton
    ): Pair<ShowcaseScreen.ViewState, (() -> ScreenAction?)?> {
        // With no buyTicket pending there is nothing to buy, so the action is ignored. buyTicket
        // stays set so the purchase result can read its notifyAction.
        val showcaseId = previousState.buyTicket?.id ?: return previousState to null
        return previousState to {
            (modelTickets as ModelTicketsImpl).purchaseCoupon(showcaseId)
            null
        }
    }

    fun processPurchaseTicketAlertDialogDeclineButton(
        previousState: ShowcaseScreen.ViewState,
        action: PurchaseTicketAlertDialogDeclineButton
    ): Pair<ShowcaseScreen.ViewState, (() -> ScreenAction?)?> {
        // The confirmation is declined without any state change.
        return previousState to null
    }

    fun processPurchaseTicketButtonClicked(
        previousState: ShowcaseScreen.ViewState,
        action: PurchaseTicketButtonClicked
    ): Pair<ShowcaseScreen.ViewState, (() -> ScreenAction?)?> {
        // Moves the tapped showcase from ticket to buyTicket, keeping only its id and
        // notifyAction. It does nothing when no showcase is open.
        val selectedShowcase = previousState.ticket ?: return previousState to null
        val newState = previousState.copy(
            ticket = null,
            buyTicket = ShowcaseScreen.BuyTicket(selectedShowcase.id, selectedShowcase.notifyAction)
        )
        return newState to null
    }

    fun processPurchaseTicketDialogDismissed(
        previousState: ShowcaseScreen.ViewState,
        action: PurchaseTicketDialogDismissed
    ): Pair<ShowcaseScreen.ViewState, (() -> ScreenAction?)?> {
        // Closes only the detail dialog; buyTicket is left as it was.
        return previousState.copy(ticket = null) to null
    }

    fun processRefreshAction(
        previousState: ShowcaseScreen.ViewState,
        action: RefreshAction
    ): Pair<ShowcaseScreen.ViewState, (() -> ScreenAction?)?> {
        // Reloads the current chip's type. It reads previousState, which the effect captured, and
        // pushes nothing if no chip is selected.
        return previousState to {
            val selectedChip = previousState.chips.firstOrNull { it.selected }
            if (selectedChip != null) {
                actionRelay.accept(selectedChip.id)
            }
            null
        }
    }

    fun processRetry(
        previousState: ShowcaseScreen.ViewState,
        action: Retry
    ): Pair<ShowcaseScreen.ViewState, (() -> ScreenAction?)?> {
        // Reloads the card, then returns RefreshAction as the follow-up so the pages reload too.
        return previousState to {
            profileModel.getCard(fromCache = false)
            RefreshAction
        }
    }

    fun processShowcaseSelected(
        previousState: ShowcaseScreen.ViewState,
        action: ShowcaseSelected
    ): Pair<ShowcaseScreen.ViewState, (() -> ScreenAction?)?> {
        val showcase = action.showcase
        // Opening a showcase clears any pending buyTicket.
        val newState = previousState.copy(
            ticket = showcase.copy(
                buttonTitle = if (showcase.buttonTitle == resourceReader.getString(2131953464)) {
                    resourceReader.getString(2131953468)
                } else {
                    action.showcase.buttonTitle
                }
            ),
            buyTicket = null
        )
        return newState to null
    }

    fun processUpdateShowcase(
        previousState: ShowcaseScreen.ViewState,
        action: UpdateShowcase
    ): Pair<ShowcaseScreen.ViewState, (() -> ScreenAction?)?> {
        // Replaces the whole paging data; the paging adapter diffs the items, not this reducer.
        return previousState.copy(tickets = action.showcase) to null
    }

    fun processUpdateShowcaseState(
        previousState: ShowcaseScreen.ViewState,
        action: UpdateShowcaseState
    ): Pair<ShowcaseScreen.ViewState, (() -> ScreenAction?)?> {
        val lceState = action.state
        // pageNumber 1 marks a first load, which drives the full-screen placeholder and isLoading.
        // Later pages drive listLoading and listError. For example, an error on page 3 sets
        // listError true and leaves the placeholder alone. An error with no Pageable content also
        // goes to the list branch.
        val newState = when {
            lceState.isError -> {
                val pageable = lceState.content as Pageable?
                if (pageable != null && pageable.pageNumber == 1) {
                    previousState.copy(
                        placeholderState = PlaceholderState.Error(
                            resourceReader.getString(2131952618),
                            lceState.error as String?,
                            resourceReader.getString(2131953204)
                        ),
                        isLoading = false
                    )
                } else {
                    previousState.copy(listLoading = false, listError = true)
                }
            }
            lceState.isLoading -> {
                val pageable = lceState.content as Pageable?
                if (pageable != null && pageable.pageNumber == 1) {
                    // A first-page load is where a placeholder from an earlier error or empty
                    // result gets cleared.
                    previousState.copy(placeholderState = null, isLoading = true)
                } else {
                    previousState.copy(listLoading = true, listError = false)
                }
            }
            lceState.isContent -> {
                val pageable = lceState.content as Pageable?
                if (pageable != null && pageable.totalElements == 0) {
                    previousState.copy(
                        placeholderState = PlaceholderState.Empty(
                            resourceReader.getString(2131953528),
                            resourceReader.getString(2131952213),
                            null
                        ),
                        isLoading = false,
                        listLoading = false
                    )
                } else {
                    previousState.copy(isLoading = false, listLoading = false)
                }
            }
            else -> previousState
        }
        return newState to null
    }


    /**
     * Pages of the showcase for one ticket type: ten items a page, the next one asked for five
     * items before the end, at most sixty kept. The repository's paging source takes the type as
     * its filter before the pager is built; Paging refuses a reused source, so the factory makes a
     * new one each time with this filter, which reports its loads on the repository source's state.
     */
    private fun showcasePages(ticketType: TicketType): Observable<PagingData<Showcase>> {
        // The casts require ModelTicketsImpl and TicketsRepositoryImpl, as in getIntents.
        val repository = (modelTickets as ModelTicketsImpl).ticketsRepository as TicketsRepositoryImpl
        repository.datasource.setFilter(ticketType)
        // maxSize 60 meets the Paging rule that it be at least pageSize + 2 × prefetchDistance,
        // which here is 20.
        val pager = Pager(
            PagingConfig(
                pageSize = 10,
                prefetchDistance = 5,
                initialLoadSize = 10,
                maxSize = 60
            )
        ) { ShowcaseDataSource(repository.middlewareServer).also { it.setFilter(ticketType); it.stateRelay.subscribe(repository.datasource.stateRelay) } }
        // cachedIn needs a scope, and each stream gets its own. doFinally cancels it when the
        // stream completes, errors or is disposed, which happens when switchMap moves to a new
        // type.
        val scope = CoroutineScope(Dispatchers.Main)
        return pager.observable
            .cachedIn(scope)
            .map { ShowcasePagingMapper()(it) }
            .doFinally { scope.cancel() }
    }
}
