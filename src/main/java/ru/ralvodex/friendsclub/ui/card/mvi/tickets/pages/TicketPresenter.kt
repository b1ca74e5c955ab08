/*
 * Drives the tickets tab as a reducer-based MVI presenter. View intents, the tickets model's
 * ticket, showcase, purchase and apply streams, the profile card and debounced deeplinks all
 * become ScreenAction values. reduce folds each action into an immutable ViewState and may return
 * an effect lambda that runs afterwards and can yield a follow-up action. Subscribing to the
 * streams starts the first loads, because mergeWithAction asks for active tickets, the short
 * showcase and the card. Buying moves through three ViewState fields in order: showcaseItem, then
 * buyTicketAlertDialogState, then purchaseTicketResultDialogState. The tickets model, barcode
 * renderer and promo preferences are reached through casts to their Impl classes.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.data.storage.persistence.TicketPromoPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import org.threeten.bp.LocalDate
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.tickets.Showcase
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.domain.entities.tickets.Tickets
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.getCard
import ru.ralvodex.friendsclub.domain.profile.refreshProfile
import ru.ralvodex.friendsclub.domain.tickets.ModelTickets
import ru.ralvodex.friendsclub.domain.tickets.ModelTicketsImpl
import ru.ralvodex.friendsclub.domain.tickets.loadTickets
import ru.ralvodex.friendsclub.domain.tickets.ModelTicketsImpl.Request
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.repository.tickets.TicketsRepositoryImpl
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketScreen.ViewState
import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi
import ru.ralvodex.friendsclub.ui.core.tickets.entities.TicketUi
import ru.ralvodex.friendsclub.ui.core.utils.BarcodeRenderer
import ru.ralvodex.friendsclub.ui.core.utils.BarcodeRendererImpl
import ru.ralvodex.friendsclub.ui.core.utils.formatDate
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import com.google.zxing.BarcodeFormat
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import tickets.entities.Chip
import tickets.entities.PlaceholderState
import tickets.entities.PurchaseTicketResultDialogState
import tickets.entities.ShowcaseUi

/**
 * params.screenScopeName becomes the RouteContext for the showcase and coupon routes, so those
 * screens open in this screen's scope.
 */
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
     * Everything starts as loading, and only the Active chip is selected. RefreshAction and the
     * apply success effect load whichever chip is selected, so one chip should stay selected.
     * isLoading stays true until card content arrives.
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
     * Each stream below maps its events to a ScreenAction for reduce. DoNothing from onErrorReturn
     * turns an upstream error into a no-op action in place of an error.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // showcase state of the tickets model, emitted only when it changes
        val showcaseState = (modelTickets as ModelTicketsImpl).stateChanges
            .filter { it.shortShowcase != null }
            .map { it.shortShowcase!! }
            .distinctUntilChanged()
        // Archived tickets open no dialog. The remaining clicks split further down into partner
        // tickets and tickets drawn as barcodes.
        val ticketClicks = intent { it.ticketClicks() }
            .filter { it.Type != TicketType.Archive }
        // Follows the promo dialog's "do not show again" checkbox, starting at true. While it
        // holds false, purchase results are filtered out before PurchaseCouponState, so the result
        // dialog does not appear.
        val isPromoChecked = BehaviorRelay.createDefault(true)
        // A tap produces a ShowcaseUi only once both a showcase content list and a non-null card
        // have been seen. The latest of each is combined with the tapped item, and until both
        // exist the tap is dropped.
        val selectedShowcaseItem = intent { it.showcaseItemClick() }
            .withLatestFrom(
                showcaseState.filter { it.isContent }.map { it.requireContent() },
                profileModel.cardState
                    .filter { it.isContent && it.content != null }
                    .map { it.requireContent() as Card },
                Function3 { item: TicketScreen.ShowcaseShortItem, showcase: List<Showcase>, card: Card ->
                    toShowcaseUi(item, showcase, card)
                }
            )
        // A buy tap passes only after at least one showcase item has been selected.
        // BuyTicketButtonClicked carries no data, and reduce takes the item from
        // state.showcaseItem.
        return listOf(
            // subscribed before the streams below ask for the showcase and the card: withLatestFrom
            // sees only what comes after it subscribes, so an answer that came first left every tap dropped
            selectedShowcaseItem.map { OpenShowcaseItem(it) },
            intent { it.buyClicked() }
                .withLatestFrom(
                    selectedShowcaseItem,
                    BiFunction { _: Any, _: ShowcaseUi -> BuyTicketButtonClicked }
                ),
            (modelTickets as ModelTicketsImpl).observeTickets()
                .map { it.localizeErrorState(resourceReader) }
                .map { state ->
                    if (state.isError && state.error == null) {
                        // An error with no message gets the generic error header as its text.
                        // UpdateTickets uses that text as the placeholder description, so the
                        // description is not left null. The same fallback recurs for the showcase,
                        // card, purchase and apply streams.
                        state.copy(error = resourceReader.getString(R.string.error_state_header_error))
                    } else state
                }
                .map<ScreenAction> { UpdateTickets(it) }
                .onErrorReturn { DoNothing }
                // the screen loads the active tickets, the short showcase and the card when it binds
                .mergeWithAction { (modelTickets as ModelTicketsImpl).syncTickets(TicketType.Active) },
            showcaseState
                .map { it.localizeErrorState(resourceReader) }
                .map { state -> state.mapContent { showcases -> showcases.map { toShortItem(it) } } }
                .map { state ->
                    if (state.isError && state.error == null) {
                        // The showcase reducer only sets showcaseError and never shows this text.
                        // The fallback just keeps the state shaped like the other streams.
                        state.copy(error = resourceReader.getString(R.string.error_state_header_error))
                    } else state
                }
                .map { state ->
                    if (state.isContent && state.content == null) {
                        // Content with a null list becomes an empty list. Otherwise UpdateShowcase
                        // would miss its content branch, which needs non-null content, and fall to
                        // else with showcaseLoading still true.
                        state.copy(content = emptyList<TicketScreen.ShowcaseShortItem>())
                    } else state
                }
                .map<ScreenAction> { UpdateShowcase(it) }
                .onErrorReturn { DoNothing }
                .mergeWithAction { (modelTickets as ModelTicketsImpl).scheduleRequest(Request.FetchShowcaseShort) },
            profileModel.cardState
                .map { it.localizeErrorState(resourceReader) }
                .map { state ->
                    if (state.isError && state.error == null) {
                        // CardState leaves the view state unchanged on error, so this text is
                        // carried but not displayed.
                        state.copy(error = resourceReader.getString(R.string.error_state_header_error))
                    } else state
                }
                .map<ScreenAction> { CardState(it) }
                .onErrorReturn { DoNothing }
                .mergeWithAction { profileModel.getCard(false, false) },
            (modelTickets as ModelTicketsImpl).observePurchaseCouponState()
                .map { it.localizeErrorState(resourceReader) }
                .withLatestFrom(
                    isPromoChecked,
                    BiFunction { state: LceStateGeneric<Boolean, String>, isChecked: Boolean -> state to isChecked }
                )
                .filter { (_, isChecked) -> isChecked }
                .map { (state, _) -> state }
                .map { state ->
                    if (state.isError && state.error == null) {
                        // This text becomes the result dialog's description in the
                        // PurchaseCouponState error branch.
                        state.copy(error = resourceReader.getString(R.string.error_state_header_error))
                    } else state
                }
                .map { PurchaseCouponState(it) },
            (modelTickets as ModelTicketsImpl).observeApplyTicketState()
                .map { it.localizeErrorState(resourceReader) }
                .map { state ->
                    if (state.isError && state.error == null) {
                        // In reduce this text is wrapped in a SingleEvent as ViewState.error.
                        state.copy(error = resourceReader.getString(R.string.error_state_header_error))
                    } else state
                }
                .map { ApplyTicketState(it) },
            intent { it.refreshShowcase() }.map { RefreshShowcase },
            intent { it.doNotShowTicketDialogAgain() }
                .doOnNext { checked -> isPromoChecked.accept(checked) }
                .map { TicketPromoDialogDoNotShowAgain(it) },
            intent { it.ticketDialogDismissed() }.map { TickedDialogDismissed },
            intent { it.ticketDialogButton() }.map { TicketDialogButton(it) },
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
            intent { it.refreshAction() }
                .map { RefreshAction },
            intent { it.reloadAction() }
                .map { ReloadAction },
            deeplinksModel.observeDebouncedDeeplink()
                .map { DeeplinkEvent(it) },
            ticketClicks
                .filter { it.Type == TicketType.Partner }
                .map { ticket -> toPartnerTicket(ticket) }
                .map { OpenPartnerTicket(it) },
            ticketClicks
                .filter { it.Type != TicketType.Partner }
                .flatMap { ticket -> renderTicket(ticket) }
                .map { OpenSparTicket(it) },
            intent { it.placeholderButtonClicks() }
                .map { GotoShowcase }
        )
    }

    /**
     * Returns the new state with an optional effect. The effect runs after the state update, sees
     * the previousState captured here, and may return an action to reduce next. ReloadAction uses
     * this to chain into RefreshAction.
     */
    override fun reduce(
        previousState: ViewState,
        action: ScreenAction
    ): Pair<ViewState, (() -> ScreenAction?)?> = when (action) {

        is TicketDialogButton -> {
            // The partner dialog's main button turns into an apply confirmation: the ticket's id
            // moves into applyTicketId and the partner dialog closes. With no partner ticket open,
            // nothing changes.
            val partnerTicketId = previousState.partnerTicket?.id
            if (partnerTicketId != null) {
                previousState.copy(applyTicketId = partnerTicketId, partnerTicket = null) to null
            } else previousState to null
        }
        is TickedDialogDismissed ->
            previousState.copy(sparTicket = null, partnerTicket = null) to null

        is PurchaseCouponResultDialogButton ->
            if (previousState.purchaseTicketResultDialogState?.isSuccess == true) {
                // On success, both purchase dialogs close. On failure only the result dialog
                // closes and the purchase is retried with the action's ticket id.
                // buyTicketAlertDialogState is kept in that case, so PurchaseCouponState still
                // shows the retry's result.
                previousState.copy(
                    buyTicketAlertDialogState = null,
                    purchaseTicketResultDialogState = null
                ) to {
                    // The notification center opens only when the button's action asks for it.
                    // router.push returns a navigation that happens on invoke.
                    if (action.notifyAction) {
                        router.push(SparRoute.NotificationCenter).invoke()
                    }
                    null
                }
            } else previousState.copy(purchaseTicketResultDialogState = null) to {
                (modelTickets as ModelTicketsImpl).purchaseCoupon(action.ticketId)
                null
            }


        is BuyTicketAlertDialogConfirmButton -> {
            // Despite its name, this holds the purchase effect, or null when no buy dialog is
            // open. The dialog state is left in place because PurchaseCouponState ignores results
            // when it is null.
            val ticketId = previousState.buyTicketAlertDialogState?.id?.let { ticketId ->
                { (modelTickets as ModelTicketsImpl).purchaseCoupon(ticketId); null }
            }
            previousState to ticketId
        }
        is BuyTicketAlertDialogDeclineButton -> previousState to null

        is TicketPromoDialogDoNotShowAgain ->
            previousState.copy(
                ticketPromoDialogState = previousState.ticketPromoDialogState?.copy(isChecked = action.doNotShowAgain)
            ) to null

        is DoNothing -> previousState to null

        is TicketPromoDialogButton -> {
            // This is the checkbox value at the moment of the tap, and it is null if no promo
            // dialog was open. Only true writes the preference in the effect.
            val show = previousState.ticketPromoDialogState?.isChecked
            previousState.copy(ticketPromoDialogState = null) to {
                // The flag is stored in app preferences reached through the repository's promo
                // persistence. The dialog is closed whether or not it is written.
                if (show == true) {
                    ((((modelTickets as ModelTicketsImpl).ticketsRepository as TicketsRepositoryImpl)
                        .ticketPromoPersistence as TicketPromoPersistenceImpl)
                        .preferences as AndroidAppPreferencesImpl)
                        .putBoolean("is_ticket_promo_never_show_again", true)
                }
                null
            }
        }
        is ReloadAction -> {
            // Refreshes the profile and then returns RefreshAction. That action is reduced next
            // and reloads the tickets for the selected chip.
            previousState to {
                profileModel.refreshProfile()
                RefreshAction
            }
        }
        is RefreshAction -> previousState to {
            // With no chip selected, the refresh loads nothing.
            val selectedChip = previousState.chips.firstOrNull { it.selected }
            if (selectedChip != null) modelTickets.loadTickets(selectedChip.id)
            null
        }
        is CardState -> {
            // Loading sets isLoading and clears loadError. An error keeps the previous state, so
            // after a failed first load isLoading stays true. Content formats personalBalance and
            // replaces every '.' with ',', so formatted text like 120.50 reads 120,50.
            val newState = if (action.state.isLoading) previousState.copy(isLoading = true, loadError = null)
            else if (action.state.isError) previousState
            else {
                // Content with a null card leaves the state unchanged.
                if (action.state.isContent && action.state.content != null) {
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
                // A new load hides any placeholder and clears loadError while the list reloads.
                state.isLoading -> previousState.copy(
                    ticketsLoading = true,
                    placeholderState = null,
                    loadError = null
                )

                // The placeholder title is always the generic header. The description is the
                // model's message, or the header again from the fallback in getIntents.
                state.isError -> previousState.copy(
                    ticketsLoading = false,
                    placeholderState = PlaceholderState.Error(
                        title = resourceReader.getString(R.string.error_state_header_error),
                        description = state.error as String?,
                        buttonTitle = resourceReader.getString(R.string.error_state_reload)
                    )
                )

                // Chips are reselected from the type the response reports, not from the last tap.
                // If Archive is tapped and a late Active response arrives, Active ends up selected
                // and shows the active list.
                state.isContent && state.content != null -> {
                    val tickets = state.requireContent() as Tickets
                    val ticketType = tickets.ticketType
                    val chips = previousState.chips.map { chip ->
                        Chip.withSelected(chip, chip.id == ticketType)
                    }
                    // An empty list shows the empty placeholder, and its texts are the same for
                    // every chip type.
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
            // Opens the showcase sheet, closing any buy dialog. A button titled with the buy
            // string is relabelled with another string, and any other title is kept as it is.
            val newState = previousState.copy(
                showcaseItem = action.showcaseItem.copy(
                    buttonTitle =
                    if (action.showcaseItem.buttonTitle == resourceReader.getString(R.string.tickets_action_buy))
                        resourceReader.getString(R.string.tickets_action_will_happened)
                    else action.showcaseItem.buttonTitle
                ),
                buyTicketAlertDialogState = null
            )
            newState to null
        }

        is ChipSelected -> {
            // Only the archive chip logs an analytics event.
            if (action.id == TicketType.Archive) analyticsService.logEventWithoutProperties(Event.EVENT_COUPONS_ARCHIVE_TAP)
            // The selection moves right away so the chip row reacts before the load finishes.
            // UpdateTickets later resets the selection to the loaded type.
            val chips = previousState.chips.map { chip ->
                Chip.withSelected(chip, chip.id == action.id)
            }
            previousState.copy(chips = ArrayList(chips)) to {
                modelTickets.loadTickets(action.id)
                null
            }
        }
        is OpenSparTicket -> previousState.copy(sparTicket = action.ticket) to null

        is UpdateShowcase -> {
            val state = action.state
            when {
                // Only the flags change on loading and error, so the previously shown showcase
                // list stays visible.
                state.isLoading -> previousState.copy(showcaseLoading = true, showcaseError = false)
                state.isError -> previousState.copy(showcaseLoading = false, showcaseError = true)
                state.isContent && state.content != null -> previousState.copy(
                    showcase = (state.requireContent() as List<TicketScreen.ShowcaseShortItem>),
                    showcaseLoading = false,
                    showcaseError = false
                )
                else -> previousState
            } to null
        }
        is RefreshShowcase -> previousState to {
            (modelTickets as ModelTicketsImpl).scheduleRequest(Request.FetchShowcaseShort)
            null
        }

        is BuyTicketDialogDismissed -> previousState.copy(showcaseItem = null) to null

        is BuyTicketButtonClicked -> {
            // Moves from the showcase sheet to the buy confirmation, carrying the item's id and
            // notifyAction. A tap with no open item does nothing.
            val showcaseItem = previousState.showcaseItem
            if (showcaseItem == null) {
                previousState to null
            } else {
                previousState.copy(
                    showcaseItem = null,
                    buyTicketAlertDialogState = TicketScreen.BuyTicket(
                        showcaseItem.id,
                        showcaseItem.notifyAction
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
            // A content value of false or null falls to the else branch and changes nothing.
            // isSparTicket is true when the dialog's notifyAction is false and null when there is
            // no dialog.
            val isBought = action.state.content as Boolean?
            val isSparTicket = previousState.buyTicketAlertDialogState?.notifyAction?.not()
            when {
                // a purchase the tab did not start (the showcase's, over it) shows its result there
                previousState.buyTicketAlertDialogState == null -> previousState to null
                // The success texts depend on isSparTicket. The effect refreshes the profile, so
                // the balance updates, and reloads the active tickets. The buy dialog state stays
                // so the result button can read isSuccess and close both dialogs.
                action.state.isContent && isBought == true -> {
                    previousState.copy(
                        purchaseTicketResultDialogState =
                            PurchaseTicketResultDialogState(
                                title = resourceReader.getString(R.string.tickets_buy_ticket_success_title),
                                description = resourceReader.getString(if (isSparTicket == true) R.string.tickets_buy_ticket_success_spar_description else R.string.tickets_buy_ticket_success_description),
                                button = resourceReader.getString(if (isSparTicket == true) R.string.tickets_buy_ticket_success_spar_button else R.string.tickets_buy_ticket_success_button),
                                isSuccess = true
                            )
                    ) to {
                        profileModel.refreshProfile()
                        modelTickets.loadTickets(TicketType.Active)
                        null
                    }
                }
                // The failure dialog shows the model's message, or an empty string when there is
                // none.
                action.state.isError -> {
                    previousState.copy(
                        purchaseTicketResultDialogState = PurchaseTicketResultDialogState(
                            title = resourceReader.getString(R.string.tickets_buy_ticket_error_title),
                            description = action.state.error as String? ?: "",
                            button = resourceReader.getString(R.string.tickets_buy_ticket_error_button),
                            isSuccess = false
                        )
                    ) to null
                }
                else -> previousState to null
            }
        }

        is ApplyTicketState -> {
            // An error is wrapped in a SingleEvent, or is null when the message is null. A success
            // opens the success route and reloads the selected chip's tickets. Loading changes
            // nothing.
            when {
                action.state.isError -> {

                    previousState.copy(
                        error = (action.state.error as String?)?.let { SingleEvent<String?>(it) }
                    ) to null
                }
                action.state.isContent -> {

                    previousState to {
                        router.push(SparRoute.TicketSuccess).invoke()
                        val ticketType = previousState.chips.firstOrNull { it.selected }?.id
                        if (ticketType != null) modelTickets.loadTickets(ticketType)
                        null
                    }
                }
                else -> previousState to null
            }
        }
        is ApplyTicketAlertDialogConfirmButton -> {
            // The stored id is cleared before the request is scheduled, so a second confirm
            // without a new partner dialog does nothing.
            val applyTicketId = previousState.applyTicketId
            if (applyTicketId == null) {
                previousState to null
            } else {
                previousState.copy(applyTicketId = null) to {
                    (modelTickets as ModelTicketsImpl).scheduleRequest(
                        Request.ApplyTicket(applyTicketId)
                    )
                    null
                }
            }
        }

        is ApplyTicketAlertDialogDeclineButton ->
            previousState.copy(applyTicketId = null) to null

        is GotoShowcase -> {
            // The route is built while reducing, but navigation happens only when the effect
            // invokes it. The context scopes the showcase to this screen.
            val route = router.push(
                route = SparRoute.Showcase,
                context = RouteContext(params.screenScopeName)
            )

            previousState to { route.invoke(); null }
        }

        is PlayAction -> {
            // The games route is pushed with no context, unlike the showcase and coupon routes.
            val route = router.push(
                route = SparRoute.Games
            )

            previousState to { route.invoke(); null }
        }

        is DeeplinkEvent -> {
            when (action.deeplinkData.deeplink) {
                is Deeplink.CardLink.Tickets.Showcase -> {
                    // Every deeplink is marked consumed while reducing, but only the showcase
                    // and promo coupon deeplinks navigate. Others are dropped.
                    deeplinksModel.clearDeeplink()
                    // The showcase opens in this screen's scope, as it does for GotoShowcase.
                    val navigate = router.push(
                        route = SparRoute.Showcase,
                        context = RouteContext(params.screenScopeName)
                    )
                    previousState to { navigate.invoke(); null }
                }
                is Deeplink.CardLink.Tickets.CouponsById -> {
                    // A promo coupon's link opens the coupon to receive, by its emission id, over
                    // the tabs: its close and next go back to them.
                    deeplinksModel.clearDeeplink()
                    // The id is read from the deeplink already matched by the when branch.
                    val navigate = router.push(
                        SparRoute.Coupon((action.deeplinkData.deeplink as Deeplink.CardLink.Tickets.CouponsById).id),
                        RouteContext(params.screenScopeName)
                    )
                    previousState to { navigate.invoke(); null }
                }
                else -> {
                    // An unhandled deeplink is consumed so it is not delivered again, and the
                    // state is left as it was.
                    deeplinksModel.clearDeeplink()
                    previousState to null
                }
            }
        }
    }

    /**
     * A showcase as a short list item. A missing end date shows today; a label colour gets a
     * leading '#' when it has none, and a missing one stays null.
     */
    private fun toShortItem(showcase: Showcase): TicketScreen.ShowcaseShortItem {
        val endDate = showcase.actualEnd?.toLocalDate() ?: LocalDate.now()
        // The boolean flag is true when couponType equals one resource string. A labelColor of
        // FF0000 becomes #FF0000, while #FF0000 is kept as it is.
        return TicketScreen.ShowcaseShortItem(
            showcase.id,
            showcase.title ?: "",
            showcase.price,
            resourceReader.getFormattedString(2131953410, endDate.formatDate().toString()),
            if (showcase.labelColor?.startsWith('#') == true) showcase.labelColor else showcase.labelColor?.let { "#" + it },
            showcase.bonusText,
            showcase.couponType == resourceReader.getString(2131953143),
            showcase.notifyAction
        )
    }

    /**
     * The clicked item with the full showcase data and what the card balance allows. Throws
     * NoSuchElementException when the showcase no longer holds the item's id.
     */
    private fun toShowcaseUi(item: TicketScreen.ShowcaseShortItem, showcases: List<Showcase>, card: Card): ShowcaseUi {
        val showcase = showcases.first { it.id == item.id }
        val actualDate = showcase.actualEnd?.toLocalDate() ?: LocalDate.now()
        // A price of zero gets its own string, and any other price is formatted into a different
        // one.
        val price = if (showcase.price == 0) resourceReader.getString(2131953464)
        else resourceReader.getFormattedString(2131953465, showcase.price)
        val validity = resourceReader.getFormattedString(2131952579, actualDate.formatDate().toString())
        // The balance text is parsed as a float, and text that fails to parse counts as 0. With
        // balance 150 and price 200 the result is InsufficientFunds. With balance 250,
        // notifyAction picks the notification center or the tickets screen text. A balance written
        // with a comma, like 150,5, fails to parse and counts as 0.
        val notification: ShowcaseUi.NotificationType = if ((card.personalBalance.toFloatOrNull() ?: 0.0f) >= item.price) {
            if (item.notifyAction) ShowcaseUi.NotificationType.NotificationCenter(resourceReader.getString(2131953469))
            else ShowcaseUi.NotificationType.TicketsScreen(resourceReader.getString(2131953470))
        } else ShowcaseUi.NotificationType.InsufficientFunds(resourceReader.getString(2131953467))
        // Blank promotion text and a blank market name are passed on as null.
        return ShowcaseUi(showcase.id, showcase.emissionId, validity, showcase.promotionText?.nullIfBlank(), showcase.image,
            actualDate, showcase.title ?: "", showcase.description, price, showcase.couponType, showcase.notifyAction,
            notification, showcase.marketName?.nullIfBlank())
    }

    /**
     * Number, name and description come from the ticket, and the two other fields are fixed
     * strings.
     */
    private fun toPartnerTicket(ticket: TicketModel): PartnerTicketUi =
        PartnerTicketUi(
            ticket.Number,
            ticket.Name,
            ticket.Description,
            resourceReader.getString(2131952890),
            resourceReader.getString(2131951857)
        )

    /**
     * Ticket type 1 is drawn as CODE-128, every other type as EAN-13.
     */
    private fun renderTicket(ticket: TicketModel): Observable<TicketUi> {
        // The first two values of each triple are passed to render as width and height, together
        // with the chosen format.
        val (width, height, format) = if (ticket.TicketType == 1) {
            Triple(2131166102, 2131166100, BarcodeFormat.CODE_128)
        } else {
            Triple(2131166101, 2131166099, BarcodeFormat.EAN_13)
        }
        // The rendered bitmap is wrapped with the ticket's number, name and description, then
        // turned into an Observable for flatMap in getIntents. Under flatMap, two quick taps open
        // in the order their renders finish.
        return (barcodeRenderer as BarcodeRendererImpl)
            .render(format, width, height, ticket.Number)
            .map { bitmap -> TicketUi(bitmap, ticket.Number, ticket.Name, ticket.Description) }
            .toObservable()
    }
}
