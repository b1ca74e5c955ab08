package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.wallet.BannerLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResponse
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.domain.tickets.ModelTickets
import ru.ralvodex.friendsclub.domain.tickets.ModelTicketsImpl
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.BarcodeRenderer
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.util.AndroidResourceReader

import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Named

/**
 * MVI presenter for the card barcode screen. It merges model streams and view intents into
 * ScreenAction values. reduce turns each action into a new ViewState plus an optional side effect,
 * which runs after the state is applied.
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

    override fun initialState() = CardBarcodeScreen.ViewState(
        walletIsVisible = false,
        ticketsInfo = null,
        error = null,
        switchButtonTitle = null,
        walletInfoShown = false,
        isLoading = true,
        walletStatus = WalletAccountResponse.NONE,
        cardState = null,
        bannerUi = CardBarcodeScreen.BannerUi(null, true),
        dialogState = null,
        ticket = null,
        partnerTicket = null,
        applyTicketId = null,
        url = null,
    )

    override fun getIntents(): List<Observable<out ScreenAction>> {
        // These casts throw ClassCastException if other ProfileModel or ModelTickets
        // implementations are injected, because cardState, ticketsState and partnerTicket exist
        // only on the Impl types.
        val profileModelImpl = profileModel as ProfileModelImpl
        val card = profileModelImpl.cardState
            .filter { it.isSuccess }
            .map { it.value() }
        val cardBarcode = card
            .flatMap { cardInfo -> barcodeRenderer.render(cardInfo) }
        // Clicks with a null id are dropped here, so both ticket branches below can rely on a
        // non-null id.
        val ticketClicks = intent { it.ticketClickIntent() }
            .filter { it.id != null }
        val modelTicketsImpl = modelTickets as ModelTicketsImpl

        return listOf(
            modelTicketsImpl.ticketsState
                .filterLceContent()
                .map { it.tickets }
                .map(::UpdateTicketsInfo)
                .mergeWithAction { onAttach() },

            modelTicketsImpl.applyTicketState
                .map { state -> state.mapError { error -> error.message } }
                .map(::ApplyTicketState),

            cardBarcode
                .map { (cardState, switchButtonTitle) -> CardState(cardState, switchButtonTitle) }
                .mergeWithAction { onAttach() },

            Observable.combineLatest(
                profileModelImpl.profileState,
                card.map { it.number },
                BiFunction(::RequestWalletInfo),
            ).mergeWithAction { onAttach() },

            Observable.combineLatest(
                walletModel.observeCashbackScenario(),
                card.map { it.number },
                walletSettingsModel.observeStories().map { it.isEnabled },
                Function3(::WalletResponse),
            ),

            ticketClicks
                .filter { !it.isPartner }
                .map { it.ticket }
                .map(::OpenSparTicket),

            ticketClicks
                .filter { it.isPartner }
                .flatMap { modelTicketsImpl.partnerTicket(it.id) }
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
                    walletModel.observeCashbackScenario().filterLceContent(),
                    BiFunction { _: Any, result: WalletAccountResult -> BarcodeToQrButton(result.wallet != null) },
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
                .map { TicketDialogButton },

            intent { it.ticketDialogDismissedIntent() }
                .map { TickedDialogDismissed },

            intent { it.partnerTicketDialogDismissedIntent() }
                .map { TickedDialogDismissed },

            intent { it.walletBannerClickIntent() }
                .map { WalletBannerClick },

            walletModel.observeBanner()
                .map(::UpdateBanner)
                .mergeWithAction { onAttach() },
        )
    }

    override fun reduce(
        previousState: CardBarcodeScreen.ViewState,
        action: ScreenAction,
    ): Pair<CardBarcodeScreen.ViewState, (() -> ScreenAction?)?> {
        return when (action) {
            is WalletResponse -> {
                val walletWithStoriesState = action.lceState

                when {
                    // The spinner stays on while the wallet loads only if no card has been
                    // rendered yet.
                    walletWithStoriesState.isLoading -> previousState.copy(
                        walletIsVisible = action.walletIsEnabled,
                        isLoading = previousState.cardState == null
                    ) to null

                    // A wallet error is shown only while no card exists. Once a card is shown, the
                    // error falls to the else branch and the state is left unchanged.
                    walletWithStoriesState.isError && previousState.cardState == null ->
                        previousState.copy(
                            walletIsVisible = false,
                            error = (walletWithStoriesState.error as Throwable?)
                                ?.message?.let(::SingleEvent)
                        ) to null

                    walletWithStoriesState.isSuccess -> {
                        val response = walletWithStoriesState.value() as WalletAccountResult
                        // The balance is parsed as text, and null or unparsable values count as
                        // zero. For example, "12.50" gives true, while "0", "abc" or null give
                        // false. This flag feeds walletInfoShown, not walletIsVisible.
                        val walletIsVisible =
                            (response.wallet?.balance?.toBigDecimalOrNull() ?: BigDecimal.ZERO) > BigDecimal.ZERO
                        if (action.walletIsEnabled) {
                            previousState.copy(
                                walletIsVisible = true,
                                walletInfoShown = walletIsVisible,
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
                when {
                    action.state.isError -> {
                        previousState.copy(
                            error = (action.state.error as String?)?.let(::SingleEvent)
                        ) to null
                    }
                    action.state.isSuccess -> {
                        // The route command is built during reduce but only invoked in the side
                        // effect, after the state is applied.
                        val command = router.push(SparRoute.TicketSuccess)
                        previousState to { command.invoke(); null }
                    }
                    else -> previousState to null
                }
            }
            is UpdateTicketsInfo -> {
                previousState.copy(
                    ticketsInfo = CardBarcodeScreen.TicketsInfo(
                        action.listTickets,
                        action.listTickets.isNotEmpty()
                    )
                ) to null
            }
            is WalletBannerClick -> {
                val banner = previousState.bannerUi.banner
                val linkType = banner?.bannerLink?.linkType
                val link = banner?.bannerLink?.link
                if (linkType != null && link != null) {
                    when (linkType) {
                        // SCREEN and BACKDROP links go through the deeplink model, and BROWSER
                        // links are passed to the view through url. Any other link type, or a
                        // banner without a type or link, is ignored.
                        BannerLinkType.SCREEN, BannerLinkType.BACKDROP -> {
                            previousState to
                                    { deeplinksModel.openDeeplink(link); null }
                        }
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
                previousState.copy(
                    bannerUi = CardBarcodeScreen.BannerUi(action.banner.content, action.banner.isLoading)
                ) to null
            }
            is DialogDismissed -> {
                previousState.copy(dialogState = null) to null
            }
            is ClearSnackbar -> {
                previousState.copy(snackbar = null) to null
            }
            is DialogButton -> {
                // The dialog is always cleared. The deeplink opens only when the dialog being
                // closed was NotAuthorized, which is checked on previousState before the clear.
                previousState.copy(dialogState = null) to
                        if (previousState.dialogState is CardBarcodeScreen.DialogState.NotAuthorized) {
                            { deeplinksModel.openDeeplink("wallet_fc"); null }
                        } else null
            }
            is GotoTickets -> {
                // This event is logged when the action is reduced, not inside the deferred side
                // effect.
                analyticsService.logEvent(Event.EVENT_COUPONS_LIST_ACTIVE, mapOf("source" to "main"))
                previousState to
                        {
                            (router as ConductorAppRouter).popToRootScreen().invoke()
                            deeplinksModel.openDeeplink("card/coupons")
                            null
                        }
            }
            is GotoShowcase -> {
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
                previousState.copy(
                    switchButtonTitle = action.switchButtonTitle,
                    isLoading = false,
                    cardState = CardBarcodeScreen.CardState(
                        barcode = action.barcodeState.barcode,
                        cardTitle = action.barcodeState.cardTitle,
                        cardDescription = action.barcodeState.cardDescription,
                        cardNumber = action.barcodeState.cardNumber
                            ?: previousState.cardState?.cardNumber,
                        accountTitle = action.barcodeState.accountTitle,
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
                // A confirm with no pending ticket id does nothing. The id is cleared in the state
                // before the apply request is scheduled, so a repeated confirm cannot schedule it
                // twice.
                val ticketId = previousState.applyTicketId ?: return previousState to null
                previousState.copy(applyTicketId = null) to
                        {
                            (modelTickets as ModelTicketsImpl)
                                .scheduleRequest(ModelTicketsImpl.Request.ApplyTicket(ticketId))
                            null
                        }
            }
            is TicketDialogButton -> {
                val id = previousState.partnerTicket?.id
                if (id != null) {
                    // Closes the partner ticket dialog and stores its id as the ticket awaiting
                    // apply confirmation.
                    previousState.copy(partnerTicket = null, applyTicketId = id) to null
                } else {
                    previousState to null
                }
            }
            is TickedDialogDismissed -> {
                // Dismissing either the Spar or the partner ticket dialog clears both tickets.
                previousState.copy(
                    partnerTicket = null,
                    ticket = null,
                ) to null
            }
            is OnAttached -> {
                previousState to null
            }
            is BackPressed -> {
                val command = (router as ConductorAppRouter).back()
                previousState to
                        { command.invoke(); null }
            }
            is RequestWalletInfo -> {
                val phone = action.profileState.content?.phone
                // Without a phone in the profile content, nothing is sent. The calls below run in
                // this order in the side effect: terms agreed, then logout, then operation status.
                if (phone != null) {
                    previousState to
                            {
                                walletSettingsModel.setTermsAgreed2(phone, action.loyaltyId)
                                walletSettingsModel.logout()
                                walletModel.selectOperationStatus("qr_screen", false)
                                null
                            }
                } else {
                    previousState to null
                }
            }
            is BarcodeToQrButton -> {
                val walletStatus = previousState.walletStatus
                // Clicks are ignored until loading ends, so walletStatus is not acted on before
                // the first wallet or card result.
                if (previousState.isLoading) return previousState to null
                val reader = resourceReader as AndroidResourceReader
                val switchButtonText = reader.getString(2131952090)
                // READY navigates to the wallet. NONE asks the user to authorize, and PENDING,
                // BANNED and NOT_FOUND show the wallet-missing dialog. Every other status switches
                // back to the account screen.
                when (walletStatus) {
                    WalletAccountResponse.READY -> {
                        analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_SWITCH_TO_KD_PAY)
                        val command =
                            if (action.wallet2) {
                                val tabs = SparRoute.KDTabs(SparRoute.KDTabs.Tab.Qrcode)
                                val conductorRouter = router as ConductorAppRouter
                                // Without a screen scope the account screen is opened instead of the tabs
                                if (params.screenScopeName == null) {
                                    conductorRouter.setRoot(SparRoute.KDAccount)
                                } else {
                                    conductorRouter.setRoot(tabs)
                                }
                            } else {
                                // replace swaps out this screen instead of stacking the QR screen
                                // above it.
                                router.replace(SparRoute.QrCodeStandalone)
                            }
                        previousState to { command.invoke(); null }
                    }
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
                        // Unlike the other branches, this event is logged inside the side effect,
                        // so it fires only when the effect runs.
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
}
