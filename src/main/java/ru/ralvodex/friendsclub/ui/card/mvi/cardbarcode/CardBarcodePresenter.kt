/*
 * Builds the card barcode screen's state by merging model streams and view intents into one stream
 * of ScreenAction values and folding each action into a new ViewState in reduce. Card data is
 * rendered as an EAN-13 bitmap. Wallet, profile, ticket and banner states are turned into actions.
 * Ticket clicks are split between barcode tickets and partner tickets. Navigation, deeplinks and
 * model requests are not run while the state is being computed: reduce returns them as lambdas
 * alongside the new state, and each lambda yields null, so none produces a follow-up action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import com.google.zxing.BarcodeFormat

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.domain.entities.wallet.Banner
import ru.ralvodex.friendsclub.domain.entities.wallet.BannerLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResponse
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.domain.profile.getCard
import ru.ralvodex.friendsclub.domain.profile.refresh
import ru.ralvodex.friendsclub.domain.tickets.ModelTickets
import ru.ralvodex.friendsclub.domain.tickets.ModelTicketsImpl
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi
import ru.ralvodex.friendsclub.ui.core.tickets.entities.TicketUi
import ru.ralvodex.friendsclub.ui.core.utils.BarcodeRenderer
import ru.ralvodex.friendsclub.ui.core.utils.BarcodeRendererImpl
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.util.AndroidResourceReader

import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Named

/**
 * Presenter for the card barcode screen. The injected models are observed in getIntents and
 * written to only from the lambdas returned by reduce, except for analytics events, some of which
 * are logged directly during reduce.
 */
class CardBarcodePresenter @Inject constructor(
    schedulers: AppSchedulers,
    val params: CardBarcodeScreen.Params,
    val router: Router<Route, RouteContext>,
    val resourceReader: ResourceReader,
    val dynamicResourceReader: DynamicResourceReader,
    val analyticsService: AnalyticsService,
    val profileModel: ProfileModel,
    @Named("wb2")
    val walletModel: WalletModel,
    @Named("wb2")
    val walletSettingsModel: WalletSettingsModel,
    val deeplinksModel: DeeplinksModel,
    val barcodeRenderer: BarcodeRenderer,
    val modelTickets: ModelTickets,
) :
    BaseDispatchingMviPresenter<CardBarcodeScreen.View, CardBarcodeScreen.ViewState, ScreenAction>(
        schedulers
    ) {

    val reducer = ActionsReducer(this)

    /**
     * The screen starts with isLoading = true and no card. The CardState action clears the loading
     * flag. Until then, BarcodeToQrButton is ignored and a wallet loading or error result may
     * still change the loading flag or show an error.
     */
    override fun initialState() = CardBarcodeScreen.ViewState(
        walletIsVisible = false,
        ticketsInfo = null,
        error = null,
        switchButtonTitle = null,
        balanceNotEmpty = false,
        isLoading = true,
        walletStatus = WalletAccountResponse.NONE,
        cardState = null,
        bannerUi = CardBarcodeScreen.BannerUi(true, null),
        dialogState = null,
        ticket = null,
        partnerTicket = null,
        applyTicketId = null,
        url = null,
    )

    /**
     * Every model stream and view intent is mapped to one ScreenAction, and the resulting streams
     * are returned as a list for the base presenter to merge.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // The concrete implementation is needed because cardState and profileState are read from
        // it directly. Only Content emissions pass, so loading and error card states never reach
        // the barcode renderer.
        val profileModelImpl = profileModel as ProfileModelImpl
        val card = profileModelImpl.cardState
            .filter { it.isContent }
            .map { it.requireContent() }
        // Each card emission is rendered asynchronously through flatMap. A new card emission
        // starts a new render and does not cancel a render already in progress.
        val cardBarcode = card
            .flatMap { cardInfo -> renderCard(cardInfo) }
        // Clicks on tickets with an empty Id are dropped here, before the stream is split into
        // partner and non-partner tickets below.
        val ticketClicks = intent { it.ticketClickIntent() }
            .filter { it.Id.isNotEmpty() }
        val modelTicketsImpl = modelTickets as ModelTicketsImpl

        // Several streams are joined by mergeWithAction to the model call that feeds them:
        // syncTickets for active tickets, getCard, refresh and updateCashback. The two
        // combineLatest streams emit once each source has produced a value, and again whenever any
        // of them changes. The barcode-to-QR intent uses withLatestFrom on wallet Content, so
        // clicks made before the first wallet content are dropped. Both ticket-dialog dismiss
        // intents map to the same TickedDialogDismissed action.
        return listOf(
            modelTicketsImpl.observeTickets()
                .filterLceContent()
                .map { it.requireContent().tickets }
                .map(::UpdateTicketsInfo)
                .mergeWithAction { modelTicketsImpl.syncTickets(TicketType.Active) },

            modelTicketsImpl.observeApplyTicketState()
                .map { state -> state.mapError { error -> error.message } }
                .map(::ApplyTicketState),

            cardBarcode
                .map { (cardState, switchButtonTitle) -> CardState(cardState, switchButtonTitle) }
                .mergeWithAction { profileModel.getCard() },

            Observable.combineLatest(
                profileModelImpl.profileState,
                card.map { it.fullNumber },
                BiFunction(::RequestWalletInfo),
            ).mergeWithAction { profileModel.refresh() },

            Observable.combineLatest(
                walletModel.walletAccountState(),
                card.map { it.fullNumber },
                walletSettingsModel.observeProfile(),
                Function3(::WalletResponse),
            ),

            ticketClicks
                .filter { it.Type != TicketType.Partner }
                .flatMap { renderTicket(it) }
                .map(::OpenSparTicket),

            ticketClicks
                .filter { it.Type == TicketType.Partner }
                .map { partnerTicket(it) }
                .map(::OpenPartnerTicket),

            intent { it.backPressedIntent() }
                .map { BackPressed },

            intent { it.clearSnackbarIntent() }
                .map { ClearSnackbar },

            intent { it.dialogButtonIntent() }
                .map { DialogButton },

            intent { it.dialogDismissedIntent() }
                .map { DialogDismissed },

            intent { it.gotoGamesIntent() }
                .map { GotoGames },

            intent { it.barcodeToQrButtonIntent() }
                .withLatestFrom(
                    walletModel.walletAccountState().filterLceContent(),
                    BiFunction { fromKdTabs: Boolean, _: LceStateGeneric<WalletAccountResult, Throwable> -> BarcodeToQrButton(fromKdTabs, null) },
                ),

            intent { it.gotoShowcaseIntent() }
                .map { GotoShowcase },

            intent { it.gotoTicketsIntent() }
                .map { GotoTickets },

            intent { it.attachIntent() }
                .map { OnAttached },

            intent { it.applyTicketConfirmIntent() }
                .map { ApplyTicketAlertDialogConfirmButton },

            intent { it.applyTicketDeclineIntent() }
                .map { ApplyTicketAlertDialogDeclineButton },

            intent { it.ticketDialogButtonIntent() }
                .map(::TicketDialogButton),

            intent { it.ticketDialogDismissedIntent() }
                .map { TickedDialogDismissed },

            intent { it.partnerTicketDialogDismissedIntent() }
                .map { TickedDialogDismissed },

            intent { it.walletBannerClickIntent() }
                .map { WalletBannerClick },

            (walletModel.observeCashbackInfoState() as Observable<LceStateGeneric<Banner?, Throwable>>)
                .map(::UpdateBanner)
                .mergeWithAction { walletModel.updateCashback() },
        )
    }

    /**
     * Maps a previous state and an action to a pair: the next state, and an optional lambda run
     * afterwards for side effects. Router commands are built here but invoked only inside the
     * lambda.
     */
    override fun reduce(
        previousState: CardBarcodeScreen.ViewState,
        action: ScreenAction,
    ): Pair<CardBarcodeScreen.ViewState, (() -> ScreenAction?)?> {
        // The when must cover every ScreenAction subtype because it is used as an expression
        // without an else branch.
        return when (action) {
            is WalletResponse -> {
                // This action combines the wallet account LCE state, the card's full number and
                // the wallet settings profile. walletIsEnabled is derived from them by
                // WalletResponse.
                val walletWithStoriesState = action.lceStateUi

                when {
                    // While the wallet is loading, the spinner stays on only if no card has been
                    // rendered yet. With a card already shown, isLoading becomes false.
                    walletWithStoriesState.isLoading -> previousState.copy(
                        walletIsVisible = action.walletIsEnabled,
                        isLoading = previousState.cardState == null
                    ) to null

                    // A wallet error is surfaced only before the card arrives. Once cardState
                    // exists, an error falls through to the final else branch and the state is
                    // left unchanged.
                    walletWithStoriesState.isError && previousState.cardState == null ->
                        previousState.copy(
                            walletIsVisible = false,
                            error = (walletWithStoriesState.error as Throwable?)
                                ?.message?.let(::SingleEvent)
                        ) to null

                    // Content states also record the wallet response status, which
                    // BarcodeToQrButton later uses to choose between navigation and dialogs.
                    walletWithStoriesState.isContent -> {
                        val response = walletWithStoriesState.content as WalletAccountResult
                        // A blank, unparsable or missing balance counts as zero. For example,
                        // "12.50" gives true, while "0", "abc" and null give false. The result
                        // feeds balanceNotEmpty only.
                        val walletIsVisible =
                            (response.wallet?.balance?.toBigDecimalOrNull() ?: BigDecimal.ZERO) > BigDecimal.ZERO
                        // When the wallet is enabled it is shown whatever the balance. When it is
                        // disabled, balanceNotEmpty keeps its previous value.
                        if (action.walletIsEnabled) {
                            previousState.copy(
                                walletIsVisible = true,
                                balanceNotEmpty = walletIsVisible,
                                walletStatus = response.response
                            ) to null
                        } else {
                            previousState.copy(
                                walletIsVisible = false,
                                walletStatus = response.response
                            ) to null
                        }
                    }
                    else -> previousState to null
                }
            }
            is ApplyTicketState -> {
                // Result of an apply request scheduled by ApplyTicketAlertDialogConfirmButton. The
                // error was already mapped to its message string in getIntents, and a null message
                // shows no error.
                when {
                    action.state.isError -> {
                        previousState.copy(
                            error = (action.state.error as String?)?.let(::SingleEvent)
                        ) to null
                    }
                    action.state.isContent -> {
                        // On success the command is built now and pushed onto the router only when
                        // the returned lambda runs.
                        val command = router.push(SparRoute.TicketSuccess)
                        previousState to { command.invoke(); null }
                    }
                    else -> previousState to null
                }
            }
            is UpdateTicketsInfo -> {
                // The flag is true when the list has any entries. Entries that are not TicketModel
                // are dropped from the stored list, but they still count toward the flag.
                previousState.copy(
                    ticketsInfo = CardBarcodeScreen.TicketsInfo(
                        action.listTickets.isNotEmpty(),
                        action.listTickets.filterIsInstance<TicketModel>()
                    )
                ) to null
            }
            is WalletBannerClick -> {
                // The banner comes from the last UpdateBanner action, so a click before any banner
                // content has arrived does nothing.
                val banner = previousState.bannerUi.banner
                val linkType = banner?.bannerLink?.linkType
                val link = banner?.bannerLink?.link
                // The link type and the link must both be present; if either is missing, the click
                // is ignored.
                if (linkType != null && link != null) {
                    when (linkType) {
                        // In-app targets are opened through the deeplink model, and the state
                        // stays unchanged.
                        BannerLinkType.SCREEN, BannerLinkType.BACKDROP -> {
                            previousState to
                                    { deeplinksModel.openDeeplink(link); null }
                        }
                        // For browser links the URL is exposed in the state for the view to open.
                        // It is not cleared in this reducer after it is set.
                        BannerLinkType.BROWSER -> {
                            previousState.copy(
                                url = link
                            ) to null
                        }
                        else -> previousState to null
                    }
                } else {
                    previousState to null
                }
            }
            is UpdateBanner -> {
                // The loading flag and the banner are both taken from the same LCE emission, so an
                // error state stores isLoading false and a null banner.
                previousState.copy(
                    bannerUi = CardBarcodeScreen.BannerUi(action.banner.isLoading, action.banner.content as Banner?)
                ) to null
            }
            is DialogDismissed -> {
                previousState.copy(dialogState = null) to null
            }
            is ClearSnackbar -> {
                previousState.copy(snackbarState = null) to null
            }
            is DialogButton -> {
                // The dialog is closed in every case. Only the NotAuthorized dialog also opens the
                // "wallet_fc" deeplink, and it does so after the state update.
                previousState.copy(dialogState = null) to
                        if (previousState.dialogState is CardBarcodeScreen.DialogState.NotAuthorized) {
                            { deeplinksModel.openDeeplink("wallet_fc"); null }
                        } else null
            }
            is GotoTickets -> {
                // The analytics event is logged immediately during reduce, before the navigation
                // lambda runs.
                analyticsService.logEvent(Event.EVENT_COUPONS_LIST_ACTIVE, mapOf("source" to "main"))
                // The stack is popped to the root first, and the coupons deeplink is opened after
                // that, so the list opens on top of the root screen.
                previousState to
                        {
                            (router as ConductorAppRouter).popToRoot().invoke()
                            deeplinksModel.openDeeplink("card/coupons")
                            null
                        }
            }
            is GotoShowcase -> {
                // The showcase route is pushed with this screen's scope name as its RouteContext.
                val command = router.push(SparRoute.Showcase, RouteContext(params.screenScopeName))
                previousState to
                        { command.invoke(); null }
            }
            is GotoGames -> {
                val command = router.push(SparRoute.Games)
                previousState to
                        { command.invoke(); null }
            }
            is CardState -> {
                // Loading ends as soon as the first card is rendered. If the new render has a null
                // card number, the previously shown number is kept.
                previousState.copy(
                    switchButtonTitle = action.switchButtonTitle,
                    isLoading = false,
                    cardState = CardBarcodeScreen.CardState(
                        barcode = action.state.barcode,
                        cardTitle = action.state.cardTitle,
                        cardDescription = action.state.cardDescription,
                        cardNumber = action.state.cardNumber
                            ?: previousState.cardState?.cardNumber,
                        accountTitle = action.state.accountTitle,
                    )
                ) to null
            }
            is OpenSparTicket -> {
                previousState.copy(
                    ticket = action.ticket
                ) to null
            }
            is OpenPartnerTicket -> {
                previousState.copy(
                    partnerTicket = action.ticket
                ) to null
            }
            is ApplyTicketAlertDialogDeclineButton -> {
                previousState.copy(applyTicketId = null) to null
            }
            is ApplyTicketAlertDialogConfirmButton -> {
                // The confirm button does nothing unless a partner ticket has been chosen through
                // TicketDialogButton. The ID is cleared before the request is scheduled, so a
                // second confirm click has no effect.
                val ticketId = previousState.applyTicketId ?: return previousState to null
                previousState.copy(applyTicketId = null) to
                        {
                            (modelTickets as ModelTicketsImpl)
                                .scheduleRequest(ModelTicketsImpl.Request.ApplyTicket(ticketId))
                            null
                        }
            }
            is TicketDialogButton -> {
                // This moves the partner ticket's ID into applyTicketId and closes the partner
                // dialog. This starts the apply confirmation, which ends in the decline or confirm
                // handling.
                val id = previousState.partnerTicket?.id
                if (id != null) {
                    previousState.copy(partnerTicket = null, applyTicketId = id) to null
                } else {
                    previousState to null
                }
            }
            is TickedDialogDismissed -> {
                // Both ticket fields are cleared, whichever dialog was dismissed.
                previousState.copy(
                    partnerTicket = null,
                    ticket = null,
                ) to null
            }
            is OnAttached -> {
                previousState to null
            }
            is BackPressed -> {
                // The back command is taken from the concrete router, and it is invoked in the
                // returned lambda.
                val command = (router as ConductorAppRouter).back()
                previousState to
                        { command.invoke(); null }
            }
            is RequestWalletInfo -> {
                // The wallet calls run only when the profile content carries a phone number. A
                // loading or error profile state, where content is null, does nothing.
                val phone = (action.profileState.content as Profile?)?.phone
                if (phone != null) {
                    previousState to
                            {
                                // The three wallet calls run in this order inside the lambda,
                                // using the card's full number as the loyalty ID.
                                walletSettingsModel.updateUserExperiments(phone, action.loyaltyId)
                                walletSettingsModel.logout()
                                walletModel.selectOperationStatus("qr_screen", false)
                                null
                            }
                } else {
                    previousState to null
                }
            }
            is BarcodeToQrButton -> {
                // The route or dialog is chosen from the walletStatus stored by the last
                // WalletResponse content. The initial status is NONE.
                val walletStatus = previousState.walletStatus
                // Clicks are ignored until the card has finished loading, so the dialog and
                // navigation choices never act on the initial state.
                if (previousState.isLoading) return previousState to null
                val reader = resourceReader as AndroidResourceReader
                val switchButtonText = reader.getString(2131952090)
                // READY navigates, NONE shows the NotAuthorized dialog, and PENDING, BANNED and
                // NOT_FOUND show the WalletNotExists dialog. Any other status opens the account
                // screen.
                when (walletStatus) {
                    WalletAccountResponse.READY -> {
                        analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_SWITCH_TO_KD_PAY)
                        // When the click comes from the tabs, the router root is replaced.
                        // Otherwise this screen is replaced by the standalone QR route.
                        val command =
                            if (action.fromKdTabs) {
                                val tabs = SparRoute.KDTabs(SparRoute.KDTabs.Tab.Qrcode)
                                val conductorRouter = router as ConductorAppRouter
                                // Without a screen scope the account screen is opened instead of the tabs
                                if (params.screenScopeName == null) {
                                    conductorRouter.setRoot(SparRoute.KDAccount)
                                } else {
                                    conductorRouter.setRoot(tabs)
                                }
                            } else {
                                router.replace(SparRoute.QrCodeStandalone)
                            }
                        previousState to { command.invoke(); null }
                    }
                    // NotAuthorized receives switchButtonText and two more strings. Its button
                    // later opens the wallet deeplink through DialogButton.
                    WalletAccountResponse.NONE -> {
                        analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_SWITCH_TO_KD_PAY)
                        previousState.copy(
                            dialogState = CardBarcodeScreen.DialogState.NotAuthorized(
                                switchButtonText,
                                reader.getString(2131952091),
                                reader.getString(2131951944)
                            )
                        ) to null
                    }
                    // These three statuses share one dialog with no follow-up action. DialogButton
                    // only closes it.
                    WalletAccountResponse.PENDING, WalletAccountResponse.BANNED, WalletAccountResponse.NOT_FOUND -> {
                        analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_SWITCH_TO_KD_PAY)
                        previousState.copy(
                            dialogState = CardBarcodeScreen.DialogState.WalletNotExists(
                                reader.getString(2131952093),
                                reader.getString(2131952092)
                            )
                        ) to null
                    }
                    else -> {
                        // For other statuses, the analytics event is logged inside the lambda, not
                        // during reduce, and is followed by a push of the account route.
                        previousState to
                                {
                                    analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_SWITCH_TO_CARD)
                                    router.push(SparRoute.KDAccount).invoke()
                                    null
                                }
                    }
                }
            }
        }
    }

    /**
     * The card barcode (EAN-13 of the full number) with the card texts, paired with the title of
     * the switch button.
     */
    private fun renderCard(card: Card): Observable<Pair<CardBarcodeScreen.CardState, CharSequence>> =
        (barcodeRenderer as BarcodeRendererImpl)
            .render(BarcodeFormat.EAN_13, 2131165281, 2131165280, card.fullNumber)
            .map { bitmap ->
                CardBarcodeScreen.CardState(
                    CardBarcodeScreen.Barcode(bitmap),
                    resourceReader.getString(2131952431),
                    resourceReader.getString(2131953460),
                    card.shortNumber,
                    dynamicResourceReader.getDynamicText(DynamicTextIds.QR_BASE_MY_ACCOUNT)
                ) to dynamicResourceReader.getDynamicText(DynamicTextIds.QR_BASE_CHANGE_KDPAY)
            }
            .toObservable()

    /**
     * Ticket type 1 is drawn as CODE-128, every other type as EAN-13.
     */
    private fun renderTicket(ticket: TicketModel): Observable<TicketUi> {
        // The width and height passed to the renderer are resource IDs, chosen together with the
        // format from the ticket's numeric type.
        val (width, height, format) = when (ticket.TicketType) {
            1 -> Triple(2131166102, 2131166100, BarcodeFormat.CODE_128)
            else -> Triple(2131166101, 2131166099, BarcodeFormat.EAN_13)
        }
        // The ticket number is both the barcode content and the text shown under it. The single
        // render is converted to an Observable so it can be used inside flatMap.
        return (barcodeRenderer as BarcodeRendererImpl)
            .render(format, width, height, ticket.Number)
            .map { bitmap -> TicketUi(bitmap, ticket.Number, ticket.Name, ticket.Description) }
            .toObservable()
    }

    /**
     * Partner tickets get no barcode bitmap. The dialog shows the ticket's number, name and
     * description, plus two fixed resource strings.
     */
    private fun partnerTicket(ticket: TicketModel): PartnerTicketUi =
        PartnerTicketUi(
            ticket.Number,
            ticket.Name,
            ticket.Description,
            resourceReader.getString(2131952890),
            resourceReader.getString(2131951857)
        )
}
