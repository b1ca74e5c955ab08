package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.handleErrors
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.openSparRoute
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.data.storage.persistence.TicketPromoPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.domain.entities.tickets.Tickets
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.tickets.ModelTickets
import ru.ralvodex.friendsclub.domain.tickets.ModelTicketsImpl
import ru.ralvodex.friendsclub.domain.tickets.ModelTicketsImpl.Request
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.repository.tickets.TicketsRepositoryImpl
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketScreen.ViewState
import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi
import ru.ralvodex.friendsclub.ui.core.utils.BarcodeRenderer
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import tickets.entities.Chip
import tickets.entities.PlaceholderState
import tickets.entities.PurchaseTicketResultDialogState
import tickets.entities.ShowcaseUi

class TicketPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val resourceReader: ResourceReader,
    val modelTickets: ModelTickets,
    val profileModel: ProfileModel,
    val barcodeRenderer: BarcodeRenderer,
    val router: Router<Route, RouteContext>,
    val deeplinksModel: DeeplinksModel,
    val analyticsService: AnalyticsService,
    val params: TicketScreen.Params
) : BaseDispatchingMviPresenter<TicketScreen.View, ViewState, ScreenAction>(
    schedulers
) {
    /**
     * All loading flags start as true until the first model states arrive, and the Active chip
     * starts selected.
     */
    override fun initialState(): ViewState =
        ViewState(
            balance = "",
            isLoading = true,
            showcase = emptyList(),
            showcaseLoading = true,
            showcaseError = false,
            tickets = emptyList(),
            ticketsLoading = true,
            placeholderState = null,
            loadError = null,
            error = null,
            chips = listOf(
                Chip(TicketType.Active, resourceReader.getString(R.string.tickets_filter_active), true),
                Chip(TicketType.Spar, resourceReader.getString(R.string.tickets_filter_spar), false),
                Chip(TicketType.Partner, resourceReader.getString(R.string.tickets_filter_partners), false),
                Chip(TicketType.Archive, resourceReader.getString(R.string.tickets_filter_archive), false)
            ),
            sparTicket = null,
            showcaseItem = null,
            buyTicketAlertDialogState = null,
            applyTicketId = null,
            ticketPromoDialogState = null,
            partnerTicket = null,
            purchaseTicketResultDialogState = null
        )

    /**
     * Builds every action stream for the screen. It requires modelTickets to be a
     * ModelTicketsImpl; any other implementation fails with ClassCastException here and in the
     * reducer casts.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // showcase state of the tickets model, emitted only when it changes
        val showcaseState = (modelTickets as ModelTicketsImpl).stateChanges
            .filter { it.showcaseState != null }
            .map { it.showcaseState!! }
            .distinctUntilChanged()
        // Clicks on archive tickets never open anything. This stream feeds both the partner branch
        // and the spar branch below.
        val ticketClicks = intent { it.ticketClicks() }
            .filter { it.ticketType != TicketType.Archive }
        // Holds the last value from doNotShowTicketDialogAgain and starts as true. Purchase
        // results are dropped while it is false, and pass through before the user ever touches the
        // checkbox.
        val isPromoChecked = BehaviorRelay.createDefault(true)
        // Emits nothing until the showcase has content and the card state has had content. The
        // item is looked up by id in the latest showcase, and first() throws
        // NoSuchElementException when that id is not in it.
        val selectedShowcaseItem = intent { it.showcaseItemClick() }
            .withLatestFrom(
                showcaseState.filter { it.isContent }.map { it.requireContent() },
                profileModel.cardState()
                    .filter { it.isContent && it.content != null }
                    .map { it.requireContent() as Card },
                Function3 { itemId: String, showcase: List<ShowcaseUi>, _: Card ->
                    showcase.first { it.id == itemId }
                }
            )
        return listOf(
            modelTickets.ticketsState()
                .map { state ->
                    if (state.isError && state.error == null) {
                        // An error state without text gets the generic error header, so the
                        // placeholder and dialogs always have a message.
                        state.copy(error = resourceReader.getString(R.string.error_state_header_error))
                    } else state
                }
                .map { UpdateTickets(it) }
                .handleErrors { DoNothing },
            showcaseState
                .map { state ->
                    if (state.isError && state.error == null) {
                        state.copy(error = resourceReader.getString(R.string.error_state_header_error))
                    } else state
                }
                .map { state ->
                    if (state.isContent && state.content == null) {
                        // A content state with null content becomes an empty list. This lets
                        // UpdateShowcase take its content branch and clear the showcase instead of
                        // keeping the old items.
                        state.copy(content = emptyList<ShowcaseUi>())
                    } else state
                }
                .map { UpdateShowcase(it) }
                .handleErrors { DoNothing },
            profileModel.cardState()
                .map { state ->
                    if (state.isError && state.error == null) {
                        state.copy(error = resourceReader.getString(R.string.error_state_header_error))
                    } else state
                }
                .map { CardState(it) }
                .handleErrors { DoNothing },
            modelTickets.purchaseCouponState()
                .withLatestFrom(
                    isPromoChecked,
                    BiFunction { state: LceStateGeneric<Boolean, String>, isChecked: Boolean -> state to isChecked }
                )
                .filter { (_, isChecked) -> isChecked }
                .map { (state, _) -> state }
                .map { state ->
                    if (state.isError && state.error == null) {
                        state.copy(error = resourceReader.getString(R.string.error_state_header_error))
                    } else state
                }
                .map { PurchaseCouponState(it) },
            modelTickets.applyTicketState()
                .map { state ->
                    if (state.isError && state.error == null) {
                        state.copy(error = resourceReader.getString(R.string.error_state_header_error))
                    } else state
                }
                .map { ApplyTicketState(it) },
            intent { it.refreshShowcase() }.map { RefreshShowcase },
            intent { it.doNotShowTicketDialogAgain() }
                .doOnNext { checked -> isPromoChecked.accept(checked) }
                .map { TicketPromoDialogDoNotShowAgain(it) },
            intent { it.ticketDialogDismissed() }.map { TickedDialogDismissed },
            intent { it.ticketDialogButton() }.map { TicketDialogButton },
            intent { it.applyTicket() }.map { ApplyTicketAlertDialogConfirmButton },
            intent { it.ticketApplyDialogDismissed() }.map { ApplyTicketAlertDialogDeclineButton },
            intent { it.buyTicketDialogDismissed() }.map { BuyTicketDialogDismissed },
            intent { it.buyTicketDialogConfirmed() }.map { BuyTicketAlertDialogConfirmButton },
            intent { it.buyTicketDialogDeclineButton() }.map { BuyTicketAlertDialogDeclineButton },
            intent { it.purchaseCouponResultDialogButton() }
                .map { (applyTicketId, openNotificationCenter) ->
                    PurchaseCouponResultDialogButton(applyTicketId, openNotificationCenter)
                },
            intent { it.purchaseCouponResultDialogDismissed() }
                .map { PurchaseCouponResultDialogDismissed },
            intent { it.playAction() }
                .map { PlayAction },
            intent { it.showcaseAction() }
                .map { GotoShowcase },
            intent { it.chipSelected() }.map { ChipSelected(it) },
            intent { it.ticketDialogConfirmed() }
                .map { TicketPromoDialogButton },
            intent { it.buyClicked() }
                .withLatestFrom(
                    selectedShowcaseItem,
                    BiFunction { _: Any, item: ShowcaseUi -> BuyTicketButtonClicked(item) }
                ),
            intent { it.refreshAction() }
                .map { RefreshAction },
            intent { it.reloadAction() }
                .map { ReloadAction },
            selectedShowcaseItem.map { OpenShowcaseItem(it) },
            deeplinksModel.observeDebouncedDeeplink()
                .map { DeeplinkEvent(it) },
            ticketClicks
                .filter { it.ticketType == TicketType.Partner }
                .map { ticket -> PartnerTicketUi.from(ticket, barcodeRenderer) }
                .map { OpenPartnerTicket(it) },
            ticketClicks
                .filter { it.ticketType == TicketType.Spar }
                .flatMap { ticket -> barcodeRenderer.render(ticket) }
                .map { OpenSparTicket(it) },
            intent { it.placeholderButtonClicks() }
                .map { GotoShowcase }
        )
    }

    /**
     * Returns the next state and an optional deferred effect. When the effect returns a non-null
     * action, that action is the follow-up.
     */
    override fun reduce(
        previousState: ViewState,
        action: ScreenAction
    ): Pair<ViewState, (() -> ScreenAction?)?> = when (action) {

        is TicketDialogButton -> {
            val partnerTicketId = previousState.partnerTicket?.id
            if (partnerTicketId != null) {
                // Closing the partner ticket moves its id into applyTicketId, which drives the
                // apply confirmation. Without an open partner ticket the button does nothing.
                previousState.copy(applyTicketId = partnerTicketId, partnerTicket = null) to null
            } else previousState to null
        }
        is TickedDialogDismissed ->
            previousState.copy(sparTicket = null, partnerTicket = null) to null

        is PurchaseCouponResultDialogButton ->
            if (previousState.purchaseTicketResultDialogState?.isSuccess == true) {
                // On success, both purchase dialogs are closed, and the notification centre opens
                // only when the action asks for it.
                previousState.copy(
                    buyTicketAlertDialogState = null,
                    purchaseTicketResultDialogState = null
                ) to {
                    if (action.openNotificationCenter) {
                        router.openSparRoute(route = SparRoute.NotificationCenter).invoke()
                    }
                    null
                }
            } else previousState.copy(purchaseTicketResultDialogState = null) to {
                modelTickets.buyTicket(action.applyTicketId)
                null
            }


        is BuyTicketAlertDialogConfirmButton -> {
            val ticketId = previousState.buyTicketAlertDialogState?.ticketId?.let { ticketId ->
                { modelTickets.buyTicket(ticketId); null }
            }
            // buyTicketAlertDialogState is kept after confirming because PurchaseCouponState reads
            // isSparTicket from it. It is cleared only by the purchase result dialog's button or
            // dismissal. With no pending buy dialog, no purchase is started.
            previousState to ticketId
        }
        is BuyTicketAlertDialogDeclineButton -> previousState to null

        is TicketPromoDialogDoNotShowAgain ->
            previousState.copy(
                ticketPromoDialogState = previousState.ticketPromoDialogState?.copy(doNotShowTicketPromoAgain = action.doNotShowAgain)
            ) to null

        is DoNothing -> previousState to null

        is TicketPromoDialogButton -> {
            // Captured from the state before it is cleared. The flag is written only when the user
            // ticked "do not show again", and the cast chain needs each concrete implementation.
            val show = previousState.ticketPromoDialogState?.doNotShowTicketPromoAgain
            previousState.copy(ticketPromoDialogState = null) to {
                if (show == true) {
                    ((((modelTickets as ModelTicketsImpl).repository as TicketsRepositoryImpl)
                        .ticketPromoPersistence as TicketPromoPersistenceImpl)
                        .preferences as AndroidAppPreferencesImpl)
                        .putBoolean("is_ticket_promo_never_show_again", true)
                }
                null
            }
        }
        is ReloadAction -> {
            // Refreshes the profile and then chains RefreshAction, which reloads the tickets for
            // the selected chip.
            previousState to {
                profileModel.refreshProfile()
                RefreshAction
            }
        }
        is RefreshAction -> previousState to {
            // If no chip is selected, nothing is loaded. The initial state has Active selected.
            val selectedChip = previousState.chips.firstOrNull { it.selected }
            if (selectedChip != null) modelTickets.loadTickets(selectedChip.ticketType)
            null
        }
        is CardState -> {
            // A card error leaves the state unchanged, so the last balance and the current
            // isLoading value remain.
            val newState = if (action.state.isLoading) previousState.copy(isLoading = true, loadError = null)
            else if (action.state.isError) previousState
            else {
                if (action.state.isContent && action.state.content != null) {
                    // Every '.' in the formatted text becomes ','. For example, "123.45" is shown
                    // as "123,45".
                    val balance =
                        resourceReader.getFormattedString(
                            R.string.profile_user_balance, (action.state.requireContent() as Card).personalBalance
                        ).replace('.', ',')
                    previousState.copy(balance = balance, isLoading = false)
                } else previousState
            }
            newState to null
        }
        is UpdateTickets -> {
            val state = action.state
            when {
                state.isLoading -> previousState.copy(
                    ticketsLoading = true,
                    placeholderState = null,
                    loadError = null
                )

                // The description comes from the state's error, which the stream already fills
                // with the generic header when it is missing.
                state.isError -> previousState.copy(
                    ticketsLoading = false,
                    placeholderState = PlaceholderState.Error(
                        header = resourceReader.getString(R.string.error_state_header_error),
                        description = state.error as String?,
                        buttonTitle = resourceReader.getString(R.string.error_state_reload)
                    )
                )

                state.isContent && state.content != null -> {
                    val tickets = state.requireContent() as Tickets
                    val ticketType = tickets.ticketType
                    // Chip selection follows the ticket type of the loaded data, so whichever
                    // response arrives last decides which chip is highlighted.
                    val chips = previousState.chips.map { chip ->
                        chip.withSelected(chip.ticketType == ticketType)
                    }
                    previousState.copy(
                        tickets = tickets.tickets,
                        ticketsLoading = false,
                        placeholderState = if (tickets.tickets.isEmpty()) PlaceholderState.Empty(
                            title = resourceReader.getString(R.string.tickets_placeholder_empty_active),
                            description = resourceReader.getString(R.string.tickets_placeholder_empty_description),
                            buttonTitle = resourceReader.getString(R.string.tickets_showcase)
                        ) else null,
                        chips = ArrayList(chips)
                    )
                }

                else -> previousState
            } to null
        }
        is OpenPartnerTicket -> previousState.copy(partnerTicket = action.ticket) to null

        is OpenShowcaseItem -> {
            // The generic buy title is swapped for the "will happen" text, and other titles are
            // kept. Opening an item also drops any pending buy confirmation.
            val newState = previousState.copy(
                showcaseItem = action.item.copy(
                    buyButtonTitle =
                    if (action.item.buyButtonTitle == resourceReader.getString(R.string.tickets_action_buy))
                        resourceReader.getString(R.string.tickets_action_will_happened)
                    else action.item.buyButtonTitle
                ),
                buyTicketAlertDialogState = null
            )
            newState to null
        }

        is ChipSelected -> {
            // Analytics is logged during reduce, not in the deferred effect, and only for the
            // archive chip.
            if (action.ticketType == TicketType.Archive) analyticsService.logEventWithoutProperties(Event.EVENT_COUPONS_ARCHIVE_TAP)
            val chips = previousState.chips.map { chip ->
                chip.withSelected(chip.ticketType == action.ticketType)
            }
            // The chip change is applied before loading, so the loading state shows under the new
            // chip.
            previousState.copy(chips = ArrayList(chips)) to {
                modelTickets.loadTickets(action.ticketType)
                null
            }
        }
        is OpenSparTicket -> previousState.copy(sparTicket = action.ticket) to null

        is UpdateShowcase -> {
            val state = action.state
            when {
                state.isLoading -> previousState.copy(showcaseLoading = true, showcaseError = false)
                state.isError -> previousState.copy(showcaseLoading = false, showcaseError = true)
                state.isContent && state.content != null -> previousState.copy(
                    showcase = (state.requireContent() as List<ShowcaseUi>),
                    showcaseLoading = false,
                    showcaseError = false
                )
                else -> previousState
            } to null
        }
        is RefreshShowcase -> previousState to {
            (modelTickets as ModelTicketsImpl).sendRequest(Request.FetchShowcaseShort)
            null
        }

        is BuyTicketDialogDismissed -> previousState.copy(showcaseItem = null) to null

        is BuyTicketButtonClicked -> {
            // Buying needs an opened showcase item. That item is replaced by a confirmation
            // holding its id and spar flag.
            val showcaseItem = previousState.showcaseItem
            if (showcaseItem == null) {
                previousState to null
            } else {
                previousState.copy(
                    showcaseItem = null,
                    buyTicketAlertDialogState = TicketScreen.BuyTicket(
                        showcaseItem.id,
                        showcaseItem.isSparTicket
                    )
                ) to null
            }
        }
        is PurchaseCouponResultDialogDismissed ->
            previousState.copy(
                buyTicketAlertDialogState = null,
                purchaseTicketResultDialogState = null
            ) to null

        is PurchaseCouponState -> {
            // Success is shown only for content equal to true. A false or null result leaves the
            // state unchanged.
            val isBought = action.state.content as Boolean?
            val isSparTicket = previousState.buyTicketAlertDialogState?.isSparTicket
            when {
                action.state.isContent && isBought == true -> {
                    previousState.copy(
                        purchaseTicketResultDialogState =
                            PurchaseTicketResultDialogState(
                                title = resourceReader.getString(R.string.tickets_buy_ticket_success_title),
                                description = resourceReader.getString(if (isSparTicket == true) R.string.tickets_buy_ticket_success_spar_description else R.string.tickets_buy_ticket_success_description),
                                buttonText = resourceReader.getString(if (isSparTicket == true) R.string.tickets_buy_ticket_success_spar_button else R.string.tickets_buy_ticket_success_button),
                                isSuccess = true
                            )
                    ) to {
                        // Refreshes the balance and reloads active tickets. When they arrive,
                        // UpdateTickets moves the chip selection to Active.
                        profileModel.refreshProfile()
                        modelTickets.loadTickets(TicketType.Active)
                        null
                    }
                }
                action.state.isError -> {
                    previousState.copy(
                        purchaseTicketResultDialogState = PurchaseTicketResultDialogState(
                            title = resourceReader.getString(R.string.tickets_buy_ticket_error_title),
                            description = action.state.error as String? ?: "",
                            buttonText = resourceReader.getString(R.string.tickets_buy_ticket_error_button),
                            isSuccess = false
                        )
                    ) to null
                }
                else -> previousState to null
            }
        }

        is ApplyTicketState -> {
            when {
                action.state.isError -> {

                    // When there is no error text, error is reset to null rather than set.
                    previousState.copy(
                        error = (action.state.error as String?)?.let { SingleEvent(it) }
                    ) to null
                }
                action.state.isContent -> {

                    // After navigating to the success screen, the tickets of the selected chip are
                    // reloaded so the applied ticket's change shows up.
                    previousState to {
                        router.openSparRoute(route = SparRoute.TicketSuccess).invoke()
                        val ticketType = previousState.chips.firstOrNull { it.selected }?.ticketType
                        if (ticketType != null) modelTickets.loadTickets(ticketType)
                        null
                    }
                }
                else -> previousState to null
            }
        }
        is ApplyTicketAlertDialogConfirmButton -> {
            // The id is cleared before the request is sent, so a repeated confirm finds null and
            // does nothing.
            val applyTicketId = previousState.applyTicketId
            if (applyTicketId == null) {
                previousState to null
            } else {
                previousState.copy(applyTicketId = null) to {
                    (modelTickets as ModelTicketsImpl).sendRequest(
                        Request.ApplyTicket(applyTicketId)
                    )
                    null
                }
            }
        }

        is ApplyTicketAlertDialogDeclineButton ->
            previousState.copy(applyTicketId = null) to null

        is GotoShowcase -> {
            // The route is built during reduce, but it is invoked only in the deferred effect.
            val route = router.openSparRoute(
                route = SparRoute.Showcase,
                context = RouteContext(params.screenScopeName)
            )

            previousState to { route.invoke(); null }
        }

        is PlayAction -> {
            val route = router.openSparRoute(
                route = SparRoute.Games
            )

            previousState to { route.invoke(); null }
        }

        is DeeplinkEvent -> {
            when (action.deeplinkData.deeplink) {
                is Deeplink.CardLink.Tickets.Showcase -> {
                    // Every deeplink is marked consumed while reducing, but only the showcase
                    // deeplink navigates. Others are dropped.
                    deeplinksModel.clearDeeplink()
                    val navigate = router.openSparRoute(
                        route = SparRoute.Showcase,
                        context = RouteContext(params.screenScopeName)
                    )
                    previousState to { navigate.invoke(); null }
                }
                else -> {
                    deeplinksModel.clearDeeplink()
                    previousState to null
                }
            }
        }
    }
}
